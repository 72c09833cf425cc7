/*
 * Checks LockOverlay, the lock screen shown as a window overlay when AppInitializer's lock flag
 * and the keyLockEnabled preference are both on and a password of the chosen type is set. Pattern
 * and PIN input use draw and pin from LockActivityTest. Titles are compared against string
 * resources, not literal text, and overlays are read from the window-manager shadow.
 */
package net.zenvevia;

import static com.LockActivityTest.draw;
import static com.LockActivityTest.pin;
import static com.LockActivityTest.waitForReset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import beltanor.call.recorder.R;

import com.CallRecordService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockOverlayTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        AppInitializer.setLockEnabled(true);
        Prefs.setBoolean(StringConstants.keyLockEnabled, true);
    }

    private List<View> overlays() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }

    private static String title(View lock) {
        return ((TextView) lock.findViewById(R.id.i4)).getText().toString();
    }

    @Test
    public void screenOnShowsThePatternLockUntilTheRightPattern() {
        // Lock type 2 is used with keyGesturePassword here; type 1 is used below with
        // keyPinPassword.
        Prefs.setInt(StringConstants.keyLockType, 2);
        Prefs.setString(StringConstants.keyGesturePassword, "ADGH");
        // Screen-on as Android sends it to the running service's receiver.
        Robolectric.buildService(CallRecordService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, overlays().size());
        View lock = overlays().get(0);
        assertEquals(app.getString(R.string.cd), title(lock));
        draw(lock, "ABCF");
        // A wrong pattern switches the title from R.string.cd to R.string.ck and keeps the
        // overlay.
        assertEquals(app.getString(R.string.ck), title(lock));
        assertEquals(1, overlays().size());
        // Drawn at once, and slower than the wrong pattern's one-second reset.
        draw(lock, "AD DGH");
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void pinLockShowsOnlyWithLockAndPasswordOnAndCancelGoesHome() {
        Prefs.setInt(StringConstants.keyLockType, 1);
        Prefs.setString(StringConstants.keyPinPassword, "1234");
        AppInitializer.setLockEnabled(false);
        LockOverlay.showIfLocked(app);
        AppInitializer.setLockEnabled(true);
        Prefs.setBoolean(StringConstants.keyLockEnabled, false);
        LockOverlay.showIfLocked(app);
        // Either flag off on its own keeps the lock from showing.
        assertTrue(overlays().isEmpty());

        Prefs.setBoolean(StringConstants.keyLockEnabled, true);
        LockOverlay.showIfLocked(app);
        View lock = overlays().get(0);
        assertEquals(app.getString(R.string.d9), title(lock));
        pin(lock, "4321");
        // A wrong PIN switches the title to R.string.cj, and the overlay stays.
        assertEquals(app.getString(R.string.cj), title(lock));
        // R.id.mj removes the overlay and starts an activity with CATEGORY_HOME.
        lock.findViewById(R.id.mj).performClick();
        assertTrue(overlays().isEmpty());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        LockOverlay.showIfLocked(app);
        // Shown again, the lock is removed by the right PIN.
        pin(overlays().get(0), "1234");
        assertTrue(overlays().isEmpty());
    }
}
