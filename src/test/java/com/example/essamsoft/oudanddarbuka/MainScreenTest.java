package com.example.essamsoft.oudanddarbuka;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.example.essamsoft.oudanddarbuka.Helpers.StorePositions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    // res/raw/loops: category 0 "Egyptian" holds drums (0 Maqsum with sub-drums, 1 Baladi with its
    // own file, 2 Free at tempo 0); category 1 "Gulf" holds sub-drums directly.

    private static RecyclerView list(MainActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static void click(MainActivity activity, int listId, int position) {
        shadowOf(getMainLooper()).idle();
        list(activity, listId).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static TextView row(MainActivity activity, int listId, int position) {
        shadowOf(getMainLooper()).idle();
        return (TextView) list(activity, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the main screen and taps a category, then a drum or sub-drum row, as a user would. */
    private static MainActivity pick(int category, int listId, int position) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        click(activity, R.id.lvCategory, category);
        click(activity, listId, position);
        return activity;
    }

    /** Hands each intent the activity started to ForegroundService, as the system would. */
    private static ForegroundService runStartedServices(MainActivity activity) {
        ForegroundService service = null;
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedService()) != null) {
            assertEquals(ForegroundService.class.getName(), intent.getComponent().getClassName());
            service = Robolectric.buildService(ForegroundService.class, intent).create().get();
            service.onStartCommand(intent, 0, 1);
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(40));
        return service;
    }

    private static int shownIcon(MainActivity activity) {
        ImageButton play = activity.findViewById(R.id.playBtn);
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void categoryListsItsDrumsOrItsSubDrums() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        click(activity, R.id.lvCategory, 0);
        assertEquals(View.VISIBLE, list(activity, R.id.lvDrums).getVisibility());
        assertEquals(3, list(activity, R.id.lvDrums).getAdapter().getItemCount());
        assertEquals(View.GONE, list(activity, R.id.lvSubDrums).getVisibility());

        click(activity, R.id.lvDrums, 0);
        assertEquals(View.VISIBLE, list(activity, R.id.lvSubDrums).getVisibility());
        assertEquals(2, list(activity, R.id.lvSubDrums).getAdapter().getItemCount());

        click(activity, R.id.lvCategory, 1);
        assertEquals(View.GONE, list(activity, R.id.lvDrums).getVisibility());
        assertEquals(View.VISIBLE, list(activity, R.id.lvSubDrums).getVisibility());
        assertEquals("Romba", row(activity, R.id.lvSubDrums, 0).getText().toString());
    }

    @Test
    public void pickedRhythmIsStoredAndRestoredAfterRestart() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        click(first.get(), R.id.lvCategory, 0);
        click(first.get(), R.id.lvDrums, 0);
        // A drum with sub-drums stores nothing; its sub-drum stores "category,drum,subdrum".
        assertEquals("", StorePositions.getPosition(first.get()));
        click(first.get(), R.id.lvSubDrums, 0);
        assertEquals("0,0,0", StorePositions.getPosition(first.get()));
        assertEquals("O&D - Maqsum", first.get().getSupportActionBar().getTitle().toString());
        first.pause().stop().destroy();

        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        click(again, R.id.lvCategory, 0);
        assertTrue(row(again, R.id.lvDrums, 0).isSelected());
        assertFalse(row(again, R.id.lvDrums, 1).isSelected());
        assertTrue(row(again, R.id.lvSubDrums, 0).isSelected());
    }

    @Test
    public void drumWithItsOwnFileStoresItsPositionAndPlays() {
        MainActivity activity = pick(0, R.id.lvDrums, 1);
        assertEquals("0,1", StorePositions.getPosition(activity));
        assertEquals("O&D - Baladi", activity.getSupportActionBar().getTitle().toString());
        assertEquals("100", ((TextView) activity.findViewById(R.id.rateTxt)).getText().toString());
    }

    @Test
    public void rhythmWithoutShippedFileIsGatedToTheFullVersion() {
        MainActivity activity = pick(0, R.id.lvDrums, 0);
        assertEquals(0xFFFF0000, row(activity, R.id.lvSubDrums, 1).getCurrentTextColor());
        assertEquals(0xFF333333, row(activity, R.id.lvSubDrums, 0).getCurrentTextColor());

        click(activity, R.id.lvSubDrums, 1);
        assertEquals("هذا الإيقاع متوفر في النسخة الكاملة فقط", ShadowToast.getTextOfLatestToast());
        TextView rate = activity.findViewById(R.id.rateTxt);
        assertEquals("146", rate.getText().toString());
        shadowOf(activity).clearStartedServices();

        activity.findViewById(R.id.playBtn).performClick();
        activity.findViewById(R.id.plusRate).performClick();
        activity.findViewById(R.id.resetRate).performClick();
        assertNull(shadowOf(activity).getNextStartedService());
        assertEquals("146", rate.getText().toString());
    }

    @Test
    public void pickedRhythmPlaysAndPlayButtonStopsIt() {
        MainActivity activity = pick(1, R.id.lvSubDrums, 1);
        ForegroundService service = runStartedServices(activity);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(R.drawable.ic_pause_black_24dp, shownIcon(activity));
        assertEquals("O&D - Saudi", activity.getSupportActionBar().getTitle().toString());

        activity.findViewById(R.id.playBtn).performClick();
        service = runStartedServices(activity);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, shownIcon(activity));

        activity.findViewById(R.id.playBtn).performClick();
        runStartedServices(activity);
        assertEquals(R.drawable.ic_pause_black_24dp, shownIcon(activity));
    }

    @Test
    public void sliderPlusMinusAndResetChangeTheTempo() {
        MainActivity activity = pick(1, R.id.lvSubDrums, 1);
        TextView bpm = activity.findViewById(R.id.rateTxt);
        SeekBar slider = activity.findViewById(R.id.rateBar);
        assertEquals("90", bpm.getText().toString());
        assertEquals(45, slider.getProgress());

        activity.findViewById(R.id.plusRate).performClick();
        assertEquals("91", bpm.getText().toString());
        activity.findViewById(R.id.minusRate).performClick();
        activity.findViewById(R.id.minusRate).performClick();
        assertEquals("89", bpm.getText().toString());
        slider.setProgress(90);
        assertEquals("135", bpm.getText().toString());
        activity.findViewById(R.id.plusRate).performClick();
        assertEquals("135", bpm.getText().toString());
        activity.findViewById(R.id.resetRate).performClick();
        assertEquals("90", bpm.getText().toString());
    }

    @Test
    public void rhythmWithTempoZeroDisablesTheTempoControls() {
        MainActivity activity = pick(0, R.id.lvDrums, 2);
        assertFalse(activity.findViewById(R.id.rateBar).isEnabled());
        assertFalse(activity.findViewById(R.id.plusRate).isEnabled());
        assertFalse(activity.findViewById(R.id.minusRate).isEnabled());

        click(activity, R.id.lvDrums, 1);
        assertTrue(activity.findViewById(R.id.rateBar).isEnabled());
        assertTrue(activity.findViewById(R.id.plusRate).isEnabled());
    }

    @Test
    public void backTwiceWithinThreeSecondsStopsAndFinishes() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        click(activity, R.id.lvCategory, 1);
        click(activity, R.id.lvSubDrums, 1);
        runStartedServices(activity);

        activity.onBackPressed();
        assertEquals("اضغط مرة أخرى للخروج من البرنامج.", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        runStartedServices(activity);
        assertEquals(R.drawable.ic_play_arrow_black_24dp, shownIcon(activity));

        // Once destroyed, the screen stops the service and polls the released engine no more.
        controller.pause().stop().destroy();
        assertEquals(ForegroundService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void darkModeSwitchesBackgroundIconAndTextColour() {
        MainActivity activity = pick(0, R.id.lvDrums, 1);
        Toolbar actionBar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        MenuItem darkMode = actionBar.getMenu().findItem(R.id.darkMode);
        assertEquals(R.drawable.ic_moon_24dp, shadowOf(darkMode.getIcon()).getCreatedFromResId());

        View firstRow = row(activity, R.id.lvCategory, 0);
        actionBar.getMenu().performIdentifierAction(R.id.darkMode, 0);
        View decor = activity.getWindow().getDecorView();
        assertEquals(0xFF1E1E2E, ((ColorDrawable) decor.getBackground()).getColor());
        assertEquals(R.drawable.ic_sun_24dp, shadowOf(darkMode.getIcon()).getCreatedFromResId());
        assertEquals(0xFFFFFFFF, row(activity, R.id.lvCategory, 0).getCurrentTextColor());
        assertEquals(0xFFFFFFFF, row(activity, R.id.lvDrums, 1).getCurrentTextColor());
        // The rows are redrawn through the adapter, not dropped from the list.
        assertSame(list(activity, R.id.lvCategory), firstRow.getParent());

        actionBar.getMenu().performIdentifierAction(R.id.darkMode, 0);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) decor.getBackground()).getColor());
        assertEquals(R.drawable.ic_moon_24dp, shadowOf(darkMode.getIcon()).getCreatedFromResId());
        assertEquals(0xFF333333, row(activity, R.id.lvCategory, 0).getCurrentTextColor());
    }
}
