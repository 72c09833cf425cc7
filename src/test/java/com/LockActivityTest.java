/*
 * Robolectric tests of the lock screen, opened from HomeActivity rows and driven by taps on the
 * PIN digit buttons and by synthetic touches on the pattern view. A PIN or pattern is entered
 * twice to save it; reopening the screen and entering it again then toggles the lock off or on.
 * The tests check the prompt text, the toolbar switch, stored Prefs, and the home rows after a
 * pause and resume. pin, draw and waitForReset are public static so other tests can drive any
 * panel with them.
 */
package com;

import static com.beltanor.home.HomeActivityTest.icon;
import static com.beltanor.home.HomeActivityTest.next;
import static com.beltanor.home.HomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import beltanor.call.recorder.R;

import com.beltanor.home.HomeActivity;

import net.zenvevia.Prefs;
import net.zenvevia.StringConstants;
import net.zenvevia.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {
    /**
     * Digit button ids indexed by digit value, so '7' - '0' = 7 picks the eighth id.
     */
    private static final int[] DIGITS = {R.id.ie, R.id.es, R.id.ew, R.id.mf, R.id.iz, R.id.mg, R.id.mh, R.id.j5,
            R.id.ja, R.id.mi};
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    public static void pin(View panel, String digits) {
        for (char digit : digits.toCharArray()) {
            panel.findViewById(DIGITS[digit - '0']).performClick();
        }
        // Idles after the last tap so any check or save the screen posts has run before
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws through the dots A-I (rows of three) of the pattern panel's PatternView; a space waits
     * a second with the finger down.
     */
    public static void draw(View panel, String dots) {
        View view = ((ViewGroup) panel.findViewById(R.id.i6)).getChildAt(0);
        // A view never laid out has width 0, so it is forced to 300 × 300. That gives the dot
        // positions and the bitmap below a real size.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 300, 300);
        }
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        // Quarters of each side place the 3 × 3 dots at 1/4, 2/4 and 3/4; at 300 px, that is 75,
        // 150 and 225.
        float w = view.getMeasuredWidth() / 4f;
        float h = view.getMeasuredHeight() / 4f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (char dot : dots.toCharArray()) {
            if (dot == ' ') {
                waitForReset();
                continue;
            }
            // Example: 'F' is n = 5, column 5 % 3 = 2 and row 5 / 3 = 1, so the move goes to (3w,
            // 2h), which is (225, 150) at 300 px.
            int n = dot - 'A';
            // One move per named dot. As ACFI being stored as ABCFI shows, a path crossing a dot
            // picks it up too.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, w * (n % 3 + 1), h * (n / 3 + 1), 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static void pin(Activity lock, String digits) {
        pin(lock.getWindow().getDecorView(), digits);
    }

    private static void draw(Activity lock, String dots) {
        draw(lock.getWindow().getDecorView(), dots);
    }

    public static void waitForReset() {
        // One second of looper time runs delayed tasks, such as the prompt reset after a wrong
        // entry, before new input is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private LockActivity open(int row) {
        home.get().findViewById(row).performClick();
        // next, from HomeActivityTest, builds and returns the activity the row click started.
        return next(LockActivity.class);
    }

    private static MenuItem menuItem(Activity lock) {
        return ((Toolbar) lock.findViewById(R.id.da)).getMenu().findItem(R.id.lock_switch);
    }

    @Test
    public void pinIsSetThenVerifiedToTurnThePasswordOffAndOn() {
        LockActivity lock = open(R.id.j0);
        assertEquals(lock.getString(R.string.eo), text(lock, R.id.i4));
        assertTrue(menuItem(lock).isVisible());
        // The first entry asks for the PIN again; repeating it saves lock type 1 and finishes the
        // screen.
        pin(lock, "1234");
        assertEquals(lock.getString(R.string.em), text(lock, R.id.i4));
        pin(lock, "1234");
        assertTrue(lock.isFinishing());
        assertEquals("1234", Prefs.getString(StringConstants.keyPinPassword, ""));
        assertEquals(1, Prefs.getInt(StringConstants.keyLockType, 0));
        // Pause and resume make home re-read the lock state: row j1 appears and j0's icon changes.
        home.pause().resume();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.j1).getVisibility());
        assertEquals(R.drawable.k0, icon(home.get().findViewById(R.id.j0)));

        lock = open(R.id.j0);
        assertEquals(lock.getString(R.string.d9), text(lock, R.id.i4));
        assertFalse(menuItem(lock).isVisible());
        // A wrong PIN shows cj, and the right PIN entered before the reset runs does not finish
        // the screen.
        pin(lock, "1111");
        assertEquals(lock.getString(R.string.cj), text(lock, R.id.i4));
        pin(lock, "1234");
        assertFalse(lock.isFinishing());
        waitForReset();
        pin(lock, "1234");
        assertTrue(lock.isFinishing());
        // Verifying while the lock is on turns it off; the next correct entry turns it back on.
        assertFalse(Prefs.getBoolean(StringConstants.keyLockEnabled, true));
        home.pause().resume();
        assertEquals(View.GONE, home.get().findViewById(R.id.j1).getVisibility());
        assertEquals(R.drawable.i7, icon(home.get().findViewById(R.id.j0)));

        lock = open(R.id.j0);
        pin(lock, "1234");
        assertTrue(Prefs.getBoolean(StringConstants.keyLockEnabled, false));
    }

    @Test
    public void pinIsChangedToAPatternThatThenUnlocks() {
        // Presets an enabled PIN lock of 2580, so opening j1 first asks for that PIN.
        Prefs.setBoolean(StringConstants.keyLockInitialized, true);
        Prefs.setBoolean(StringConstants.keyLockEnabled, true);
        Prefs.setInt(StringConstants.keyLockType, 1);
        Prefs.setString(StringConstants.keyPinPassword, "2580");
        home.pause().resume();
        LockActivity lock = open(R.id.j1);
        pin(lock, "2580");
        assertEquals(lock.getString(R.string.eo), text(lock, R.id.i4));
        assertTrue(menuItem(lock).isVisible());
        assertEquals(R.drawable.k3, shadowOf(menuItem(lock).getIcon()).getCreatedFromResId());
        // The toolbar switch moves from PIN setup to pattern setup, changing the prompt and the
        // icon from k3 to k7.
        shadowOf(lock).clickMenuItem(R.id.lock_switch);
        assertEquals(lock.getString(R.string.cd), text(lock, R.id.i4));
        assertEquals(R.drawable.k7, shadowOf(menuItem(lock).getIcon()).getCreatedFromResId());
        draw(lock, "ACFI");
        assertEquals(lock.getString(R.string.bs), text(lock, R.id.i4));
        draw(lock, "ACFI");
        assertTrue(lock.isFinishing());
        assertEquals(2, Prefs.getInt(StringConstants.keyLockType, 0));
        // Going from A to C crosses B, which is added, so ACFI is saved as ABCFI.
        assertEquals("ABCFI", Prefs.getString(StringConstants.keyGesturePassword, ""));

        lock = open(R.id.j0);
        assertEquals(lock.getString(R.string.cd), text(lock, R.id.i4));
        // A wrong pattern shows ck; after the reset, the right one turns the lock off.
        draw(lock, "ABCF");
        assertEquals(lock.getString(R.string.ck), text(lock, R.id.i4));
        waitForReset();
        draw(lock, "ACFI");
        assertTrue(lock.isFinishing());
        assertFalse(Prefs.getBoolean(StringConstants.keyLockEnabled, true));
    }

    @Test
    public void patternMustHaveFourDotsAndBeRepeated() {
        LockActivity lock = open(R.id.j0);
        shadowOf(lock).clickMenuItem(R.id.lock_switch);
        // Three dots are too few, so the prompt is da and nothing is kept; after the reset, the
        // next four-dot draw counts as a first entry.
        draw(lock, "ABC");
        assertEquals(lock.getString(R.string.da), text(lock, R.id.i4));
        waitForReset();
        draw(lock, "ABEF");
        assertEquals(lock.getString(R.string.bs), text(lock, R.id.i4));
        // A different second pattern is a mismatch, but the first entry ABEF is kept, so drawing
        // ABEF after the reset completes the setup.
        draw(lock, "ABEI");
        assertEquals(lock.getString(R.string.ck), text(lock, R.id.i4));
        assertFalse(lock.isFinishing());
        waitForReset();
        draw(lock, "ABEF");
        assertTrue(lock.isFinishing());
        assertEquals("ABEF", Prefs.getString(StringConstants.keyGesturePassword, ""));
    }
}
