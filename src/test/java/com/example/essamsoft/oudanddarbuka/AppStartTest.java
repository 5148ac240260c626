package com.example.essamsoft.oudanddarbuka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartRecordsForeground() {
        assertTrue(RuntimeEnvironment.getApplication()
                .getSharedPreferences("activity_state", 0).getBoolean("foreground", false));
    }

    @Test
    public void splashShowsVersionAndVideoThenOpensMainActivity() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TextView version = splash.findViewById(R.id.VersionTextOnSplashScreen);
        assertTrue(version.getText().toString().contains("2.0"));
        VideoView video = splash.findViewById(R.id.videoViewID);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.ddvideo));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The splash waits 2.7 s on its own thread, then starts MainActivity and finishes.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainScreenListsCategoriesAndOpensTheStartupRhythm() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView categories = main.findViewById(R.id.lvCategory);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("146", ((TextView) main.findViewById(R.id.rateTxt)).getText().toString());
        assertEquals(45, ((SeekBar) main.findViewById(R.id.rateBar)).getProgress());
        assertFalse(main.getSharedPreferences(main.getPackageName(), 0).getBoolean("isFirstRun6", true));
    }
}
