package net.zenvevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        context = RuntimeEnvironment.getApplication();
    }

    private static void runMainLooper(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Writes down each result an ad request reports, as an app callback and as an adapter callback. */
    static class Events extends ObjectCallback implements AdCallback<Object> {
        final List<String> seen = new ArrayList<>();

        @Override public void onSuccess(Object result) { seen.add("success " + ((ResultInfo) result).slot); }
        @Override public void onFailure(Object result, int code, String message, Object err) {
            seen.add("failure " + ((ResultInfo) result).slot + " " + code);
        }
        @Override public void onRequested(Object adapter) { seen.add("requested"); }
        @Override public void onLoaded(Object adapter) { seen.add("loaded"); }
        @Override public void onFailed(Object adapter, int code, String message, Object cause) { seen.add("failed " + code); }
        @Override public void onOpened(Object adapter) { seen.add("opened"); }
        @Override public void onShown(Object adapter) { seen.add("shown"); }
        @Override public void onClicked(Object adapter) { seen.add("clicked"); }
        @Override public void onClosed(Object adapter) { seen.add("closed"); }
    }

    @Test
    public void detailSlotReportsOneFailureAndStaysEmpty() {
        RelativeLayout container = new RelativeLayout(context);
        Events events = new Events();
        AdManager.getInstance(context).loadAd(context,
                new AdRequestBuilder(context, StringConstants.AD_SLOT_RECORD_DETAIL).setContainer(container)
                        .setSize(340, 250).setViewBinder(new NativeAdViewBinder(context)).build(), events);
        runMainLooper(60000);
        assertEquals("[failure " + StringConstants.AD_SLOT_RECORD_DETAIL + " 1]", events.seen.toString());
        assertEquals(0, container.getChildCount());
        assertFalse(AdManager.getInstance().isAdReady(StringConstants.AD_SLOT_RECORD_DETAIL));
    }

    @Test
    public void onlyTheFirstResultPassesAndTheTimeoutEndsAnUnansweredRequest() {
        Events events = new Events();
        StatTracker<Object> tracker = new StatTracker<>();
        WrappedCallback<Object> callback = new WrappedCallback<>(tracker, new CallbackHolder(null, "ad"), events);
        tracker.setup("ad", 1000, callback, AppLoggers.getLogger("test"));
        tracker.start();
        runMainLooper(999);
        assertEquals("[]", events.seen.toString());
        runMainLooper(1);
        callback.onLoaded("ad");
        callback.onFailed("ad", 1, "late", null);
        assertEquals("[failed " + StatTracker.CODE_TIMEOUT + "]", events.seen.toString());

        // An answer before the timeout cancels it.
        Events answered = new Events();
        StatTracker<Object> tracker2 = new StatTracker<>();
        WrappedCallback<Object> callback2 = new WrappedCallback<>(tracker2, new CallbackHolder(null, "ad"), answered);
        tracker2.setup("ad", 1000, callback2, AppLoggers.getLogger("test"));
        tracker2.start();
        callback2.onLoaded("ad");
        runMainLooper(5000);
        assertEquals("[loaded]", answered.seen.toString());
    }
}
