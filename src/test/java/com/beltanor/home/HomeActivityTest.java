/*
 * Robolectric tests of HomeActivity's feature toggles and of the rows that open chooser screens.
 * Each chosen value is stored in Prefs and shown on home once the home screen is paused and
 * resumed. The static helpers are public so other screen tests can reuse them. next and
 * nextController take the next queued start intent, check its target class and start that activity
 * fully, as the system would. Every test begins from reset singletons and a HomeActivity that has
 * gone through setup.
 */
package com.beltanor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import beltanor.call.recorder.R;

import com.AutoDeleteActivity;
import com.ChoiceActivity;
import com.ThemeChooserActivity;
import com.recorder.settings.SettingsActivity;

import net.zenvevia.AppInitializer;
import net.zenvevia.ExitCleaner;
import net.zenvevia.MemoryBooster;
import net.zenvevia.Prefs;
import net.zenvevia.StringConstants;
import net.zenvevia.TestSupport;
import net.zenvevia.WifiOptimizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    /** Starts the screen the app asked for last, as the system would. */
    public static <T extends Activity> T next(Class<T> type) {
        return nextController(type).get();
    }

    public static <T extends Activity> ActivityController<T> nextController(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // the assert fails when that start targets another class.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    public static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void clickNavigation(Activity activity) {
        // The toolbar's navigation button is an ImageButton child, so clicking every ImageButton
        // child clicks it.
        ViewGroup toolbar = (Toolbar) activity.findViewById(R.id.da);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    private void returnHome() {
        // Pausing and resuming stands in for coming back from a chooser screen; the asserts after
        // it expect home to show the newly stored values.
        controller.pause().resume();
    }

    /**
     * If the feature starts off, one click turns it on with no dialog. When on, a click opens a
     * dialog: R.id.og leaves the feature on, and a second click followed by R.id.oh turns it off
     * and closes the dialog. Turning it on again needs no dialog. The icon reads R.drawable.k0
     * while on and R.drawable.i7 while off.
     */
    private void checkToggle(int toggle, int shown, Callable<Boolean> state) throws Exception {
        View icon = home.findViewById(shown);
        if (!state.call()) {
            assertEquals(R.drawable.i7, icon(icon));
            home.findViewById(toggle).performClick();
            assertTrue(state.call());
        }
        assertEquals(R.drawable.k0, icon(icon));
        home.findViewById(toggle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.og).performClick();
        assertTrue(state.call());
        home.findViewById(toggle).performClick();
        assertTrue(state.call());
        ShadowDialog.getLatestDialog().findViewById(R.id.oh).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(state.call());
        assertEquals(R.drawable.i7, icon(icon));
        home.findViewById(toggle).performClick();
        assertTrue(state.call());
        assertEquals(R.drawable.k0, icon(icon));
    }

    @Test
    public void eachFeatureAsksBeforeTurningOffAndTurnsOnAtOnce() throws Exception {
        // Prefs reads a missing key as true here, so checkToggle takes the path that starts with
        // the feature already on.
        checkToggle(R.id.auto_recording_switch, R.id.auto_recording_switch,
                () -> Prefs.getBoolean(StringConstants.AUTO_RECORDING, true));
        checkToggle(R.id.ih, R.id.ih, () -> Prefs.getBoolean(StringConstants.NEW_RECORD, true));
        assertEquals(home.getString(R.string.f5), text(home, R.id.ii));
        checkToggle(R.id.ik, R.id.ik, () -> Prefs.getBoolean(StringConstants.MISSED_CALLS, true));
        checkToggle(R.id.il, R.id.il, () -> Prefs.getBoolean(StringConstants.QUICK_NOTES, true));
        checkToggle(R.id.j6, R.id.j6, MemoryBooster::isEnabled);
        checkToggle(R.id.jb, R.id.jb, ExitCleaner::isEnabled);
        checkToggle(R.id.je, R.id.je, WifiOptimizer::isEnabled);
        // Here the toggle and the view showing its icon differ: R.id.jh is clicked while R.id.j9
        // is checked.
        checkToggle(R.id.jh, R.id.j9, AppInitializer::isLockEnabled);

        home.findViewById(R.id.id).performClick();
        // A single click stores SAVE_OPTION as true, against a default of false, with no dialog.
        assertTrue(Prefs.getBoolean(StringConstants.SAVE_OPTION, false));
        assertEquals(R.drawable.k0, icon(home.findViewById(R.id.id)));
        returnHome();
        // The lock toggle was left on by checkToggle, and it still shows the on icon after home
        // refreshes.
        assertEquals(R.drawable.k0, icon(home.findViewById(R.id.j9)));

        clickNavigation(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void autoDeleteAgeIsStoredAndShownOnHome() {
        // With nothing stored, the age reads "Never"; picking the R.id.fn row stores 30 days and
        // moves the R.drawable.hs mark from R.id.fm to R.id.fp.
        assertEquals("Auto delete(Never)", text(home, R.id.j3));
        home.findViewById(R.id.j2).performClick();
        AutoDeleteActivity screen = next(AutoDeleteActivity.class);
        assertEquals(R.drawable.hs, icon(screen.findViewById(R.id.fm)));
        screen.findViewById(R.id.fn).performClick();
        assertEquals(R.drawable.hs, icon(screen.findViewById(R.id.fp)));
        assertEquals(R.drawable.ht, icon(screen.findViewById(R.id.fm)));
        returnHome();
        assertEquals("Auto delete(30 days)", text(home, R.id.j3));
        assertEquals(30, Prefs.getInt(StringConstants.KEY_AUTO_DELETE_DAYS, 0));
    }

    @Test
    public void audioSettingsAreShownOnHomeAndStoredForTheRecorder() {
        // Two home rows open SettingsActivity; the choices made there are stored as AUDIO_SOURCE 1
        // and RECORD_MODE 2 and shown in brackets on home.
        home.findViewById(R.id.i7).performClick();
        SettingsActivity source = next(SettingsActivity.class);
        assertEquals(R.drawable.hs, icon(source.findViewById(R.id.oq)));
        source.findViewById(R.id.or).performClick();
        assertEquals(R.drawable.hs, icon(source.findViewById(R.id.os)));
        home.findViewById(R.id.i9).performClick();
        next(SettingsActivity.class).findViewById(R.id.ox).performClick();
        returnHome();
        assertEquals("(Microphone)", text(home, R.id.i8));
        assertEquals("(Outgoing calls only)", text(home, R.id.i_));
        assertEquals(1, Prefs.getInt(StringConstants.AUDIO_SOURCE, 0));
        assertEquals(2, Prefs.getInt(StringConstants.RECORD_MODE, 0));
    }

    private static View row(Activity screen, int index) {
        // Chooser screens put their options as ordered children of settings_rows, so an option is
        // picked by its index.
        return ((ViewGroup) screen.findViewById(R.id.settings_rows)).getChildAt(index);
    }

    @Test
    public void formatIsStoredAndShownOnHome() {
        assertEquals("(mp3)", text(home, R.id.ic));
        home.findViewById(R.id.ia).performClick();
        ThemeChooserActivity format = next(ThemeChooserActivity.class);
        // Row index 3 is stored as RECORD_FORMAT 3 and shown as "(amr)"; the unstored default
        // shows "(mp3)".
        row(format, 3).performClick();
        assertEquals(R.drawable.hs, icon(row(format, 3).findViewById(R.id.option_mark)));
        assertEquals(R.drawable.ht, icon(row(format, 0).findViewById(R.id.option_mark)));
        returnHome();
        assertEquals("(amr)", text(home, R.id.ic));
        assertEquals(3, Prefs.getInt(StringConstants.RECORD_FORMAT, 0));
    }

    @Test
    public void filterModeEnablesTheMatchingListRow() {
        // With the default filter mode 0, R.id.dg is enabled and R.id.it is not; choosing row 1
        // stores mode 1 and swaps the two.
        assertTrue(home.findViewById(R.id.dg).isEnabled());
        assertFalse(home.findViewById(R.id.it).isEnabled());
        home.findViewById(R.id.im).performClick();
        row(next(ChoiceActivity.class), 1).performClick();
        returnHome();
        assertEquals("(" + home.getString(R.string.d4) + ")", text(home, R.id.io));
        assertFalse(home.findViewById(R.id.dg).isEnabled());
        assertTrue(home.findViewById(R.id.it).isEnabled());
        assertEquals(1, Prefs.getInt(StringConstants.FILTER_MODE, 0));
    }
}
