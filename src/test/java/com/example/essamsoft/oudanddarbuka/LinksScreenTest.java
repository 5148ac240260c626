package com.example.essamsoft.oudanddarbuka;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LinksScreenTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    private static void selectMenuItem(Activity activity, int id) {
        Toolbar actionBar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        actionBar.getMenu().performIdentifierAction(id, 0);
    }

    private static Intent click(MoreActivity more, int id) {
        more.findViewById(id).performClick();
        return shadowOf(more).getNextStartedActivity();
    }

    @Test
    public void moreItemOpensLinksScreenWithFooterAndRoundedButtons() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        selectMenuItem(main, R.id.menu_more);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), intent.getComponent().getClassName());

        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        TextView footer = more.findViewById(R.id.footerTxt);
        assertEquals("انت تستخدم النسخة v2.0", footer.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(((ImageButton) more.findViewById(R.id.supportBtn)).getDrawable() instanceof RoundedBitmapDrawable);
        assertTrue(((ImageButton) more.findViewById(R.id.appPromo)).getDrawable() instanceof RoundedBitmapDrawable);

        selectMenuItem(more, R.id.about);
        assertTrue(more.isFinishing());
    }

    @Test
    public void eachButtonOpensItsLink() {
        MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
        String[][] links = {
                {"octaveBtn", "https://shop.example/", null},
                {"instagramBtn", "http://instagram.com/_u/exampleband", "com.instagram.android"},
                {"twitterBtn", "http://twitter.com/exampleband", "com.twitter.android"},
                {"kalematBtn", STORE + "com.kalemat.essf&hl=en_US", "com.kalemat.essf"},
                {"appPromo", STORE + "com.oudanddarbuka.oad", null},
                {"checkForUpdateBtn", STORE + "com.oudanddarbuka.lite", null},
        };
        for (String[] link : links) {
            Intent intent = click(more, more.getResources().getIdentifier(link[0], "id", more.getPackageName()));
            assertEquals(link[0], Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[0], link[1], intent.getDataString());
            assertEquals(link[0], link[2], intent.getPackage());
        }
        assertEquals(about_us.class.getName(), click(more, R.id.supportBtn).getComponent().getClassName());

        // No app takes snapchat:// here.
        assertNull(click(more, R.id.snapchatBtn));
        assertEquals("تطبيق سناب شات غير محمل على جوالك", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appLinksFallBackToTheBrowserWhenTheAppIsMissing() {
        MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        shadowOf(more.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(more.getPackageManager()).addIntentFilterForActivity(browser, web);

        assertEquals("http://instagram.com/exampleband", click(more, R.id.instagramBtn).getDataString());
        assertEquals("http://twitter.com/exampleband", click(more, R.id.twitterBtn).getDataString());
        Intent kalemat = click(more, R.id.kalematBtn);
        assertEquals(STORE + "com.kalemat.essf", kalemat.getDataString());
        assertNull(kalemat.getPackage());
    }

    @Test
    public void supportScreenShowsOfflineTextWithoutNetwork() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        about_us support = Robolectric.setupActivity(about_us.class);
        assertEquals("انت غير متصل بالإنترنت", ((TextView) support.findViewById(R.id.webStatus)).getText().toString());
        assertEquals(View.GONE, support.findViewById(R.id.fl_crisp_container).getVisibility());
    }

    @Test
    public void supportScreenCountsDownThenShowsTheChatWhenOnline() {
        about_us support = Robolectric.setupActivity(about_us.class);
        TextView status = support.findViewById(R.id.webStatus);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(status.getText().toString().startsWith("جاري تحميل الصفحة (3"));
        assertEquals(View.GONE, support.findViewById(R.id.fl_crisp_container).getVisibility());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(33));
        assertEquals(View.VISIBLE, support.findViewById(R.id.fl_crisp_container).getVisibility());
        assertEquals(View.GONE, status.getVisibility());

        selectMenuItem(support, R.id.about);
        assertTrue(support.isFinishing());
    }
}
