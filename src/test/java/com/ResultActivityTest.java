/*
 * Checks ResultActivity, the holder screen that DriveSyncScreen starts for an ad. It is started
 * only once, even when the main screen is recreated. It finishes either as soon as AdManager
 * answers, or after ResultActivity.TIMEOUT_MS when that answer never arrives.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.main.DriveSyncScreen;

import net.zenvevia.AdManager;
import net.zenvevia.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void theMainScreenStartsItsAdHolderOnceAndItClosesOnTheAdResult() {
        ActivityController<DriveSyncScreen> main = Robolectric.buildActivity(DriveSyncScreen.class).setup();
        Intent holder = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), holder.getComponent().getClassName());
        // Clears the queue so that the null check after recreate sees only what recreation itself
        // starts.
        shadowOf(app).clearNextStartedActivities();
        main.recreate();
        assertNull(shadowOf(app).getNextStartedActivity());

        // The main slot has no ad, so the answer comes at once and closes it.
        assertTrue(Robolectric.buildActivity(ResultActivity.class, holder).setup().get().isFinishing());
    }

    @Test
    public void withNoAdResultTheAdHolderClosesOnItsTimeout() throws Exception {
        ResultActivity holder = Robolectric.buildActivity(ResultActivity.class).create().get();
        // The ad request's answer is dropped before it arrives.
        Field answers = AdManager.class.getDeclaredField("handler");
        answers.setAccessible(true);
        ((Handler) answers.get(AdManager.getInstance(app))).removeCallbacksAndMessages(null);
        // Advancing to one second short of the timeout leaves the holder open, and the final
        // second finishes it, which pins the timeout to within a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ResultActivity.TIMEOUT_MS - 1000));
        assertFalse(holder.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(holder.isFinishing());
    }
}
