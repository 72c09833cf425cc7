/*
 * Tests the ad layer without any network. It covers AdManager loading a detail-slot native ad,
 * StatTracker with WrappedCallback passing on only the first result or a timeout, three adapters
 * each reporting a failure, and VideoPlayerView's buffering spinner and once-per-second progress
 * tasks. Time is moved forward by idling Robolectric's main looper, so every delayed post, timeout
 * and timer fires at a chosen point. Events records each callback as a string in the order it
 * arrives, so each test can compare the whole sequence with one assertEquals.
 */
package net.zenvevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Idling the main looper for ms moves Robolectric's clock forward by that much and runs every
     * message due in that span. runMainLooper(0) runs only what is already due.
     */
    private static void runMainLooper(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Writes down each result an ad request reports, as an app callback and as an adapter callback. */
    @SuppressWarnings("rawtypes")
    static class Events extends ObjectCallback implements AdCallback {
        /**
         * Events serves both as an app-level ObjectCallback, whose onSuccess and onFailure read
         * the slot from a ResultInfo, and as an adapter-level AdCallback. One recorder therefore
         * covers both AdManager and the adapters.
         */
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
        // Idles a full minute, so whatever the load schedules on the main looper, a timeout
        // included, has run before the assertions.
        runMainLooper(60000);
        // There is exactly one entry: the failure, with code 1, reaches the app callback once, and
        // no success comes before or after it.
        assertEquals("[failure " + StringConstants.AD_SLOT_RECORD_DETAIL + " 1]", events.seen.toString());
        // The failed native ad adds no view to the container it was given.
        assertEquals(0, container.getChildCount());
        assertFalse(AdManager.getInstance().isAdReady(StringConstants.AD_SLOT_RECORD_DETAIL));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void onlyTheFirstResultPassesAndTheTimeoutEndsAnUnansweredRequest() {
        Events events = new Events();
        StatTracker<Object> tracker = new StatTracker<>();
        WrappedCallback<Object> callback = new WrappedCallback<>(tracker, new CallbackHolder(null, "ad"), events);
        // Ties the tracker to id "ad", a 1000 ms timeout, the wrapped callback it notifies and a
        // logger. start() then begins the countdown.
        tracker.setup("ad", 1000, callback, AppLoggers.getLogger("test"));
        tracker.start();
        // At 999 ms the timeout has not fired yet, so nothing is recorded. The one extra
        // millisecond reaches 1000 ms, when it fires.
        runMainLooper(999);
        assertEquals("[]", events.seen.toString());
        runMainLooper(1);
        callback.onLoaded("ad");
        callback.onFailed("ad", 1, "late", null);
        // The load and the failure that arrive after the timeout are dropped. Only the
        // CODE_TIMEOUT failure is recorded, so the wrapper passes on just the first result.
        assertEquals("[failed " + StatTracker.CODE_TIMEOUT + "]", events.seen.toString());

        // An answer before the timeout cancels it.
        Events answered = new Events();
        StatTracker<Object> answeredTracker = new StatTracker<>();
        WrappedCallback<Object> answeredCallback = new WrappedCallback<>(answeredTracker, new CallbackHolder(null, "ad"), answered);
        answeredTracker.setup("ad", 1000, answeredCallback, AppLoggers.getLogger("test"));
        answeredTracker.start();
        answeredCallback.onLoaded("ad");
        // Idling five times past the timeout shows that the answer cancelled the countdown: no
        // timeout failure follows "loaded".
        runMainLooper(5000);
        assertEquals("[loaded]", answered.seen.toString());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void eachAdapterReportsOneFailureThroughItsStandIn() {
        Map<String, Object> config = new HashMap<>();
        // All three adapters share one config map, which holds a ViewContainer around a
        // RelativeLayout under AdUtils.KEY_CONTAINER.
        config.put(AdUtils.KEY_CONTAINER, new ViewContainer(new RelativeLayout(context)));
        Events amazon = new Events();
        Events appnext = new Events();
        Events appLovin = new Events();
        new AmazonInterstitialAdapter().load(context, config, amazon);
        new AppnextInterstitialAdapter().load(context, config, appnext);
        new AppLovinBannerAdapter().load(context, config, appLovin);
        runMainLooper(60000);
        // Each adapter reports "requested" before "failed 1", so a request is announced even when
        // it cannot fill.
        assertEquals("[requested, failed 1]", amazon.seen.toString());
        assertEquals("[requested, failed 1]", appnext.seen.toString());
        assertEquals("[requested, failed 1]", appLovin.seen.toString());

        // A banner that fills reports its display, click and hide events.
        AppLovinBannerAdapter banner = new AppLovinBannerAdapter();
        // The banner listeners are called directly with null ads, as they would be when a banner
        // fills. Each forwards to the same Events, so shown, clicked and closed are appended after
        // the earlier failure.
        new AppLovinBannerDisplayListener(banner, appLovin).adDisplayed(null);
        new AppLovinBannerClickListener(banner, appLovin).adClicked(null);
        new AppLovinBannerDisplayListener(banner, appLovin).adHidden(null);
        assertEquals("[requested, failed 1, shown, clicked, closed]", appLovin.seen.toString());
    }

    @Test
    public void bufferingShowsTheSpinnerUntilItEnds() throws Exception {
        VideoPlayerView player = new VideoPlayerView();
        player.setContext(context);
        player.play(Uri.parse("file:///ad.mp4"), 4.0);
        BufferingInfoListener info = new BufferingInfoListener(player);
        info.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        // The spinner is checked only after runMainLooper(0), which runs any update that onInfo
        // posted to the main thread.
        runMainLooper(0);
        assertEquals(View.VISIBLE, player.loadingIndicator.spinner.getVisibility());
        info.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        runMainLooper(0);
        assertEquals(View.GONE, player.loadingIndicator.spinner.getVisibility());
    }

    @Test
    public void videoCountdownTasksFireOncePerSecond() {
        VideoPlayerView player = new VideoPlayerView();
        player.setContext(context);
        player.setOption("skippable", true);
        // Skippable with skipAfter 2 means the label counts down from 2 seconds.
        player.setOption("skipAfter", 2);
        player.getView();
        final long start = SystemClock.uptimeMillis();
        // A video playing from now on (Robolectric plays no media).
        player.videoView = new VideoView(context) {
            @Override public int getCurrentPosition() { return (int) (SystemClock.uptimeMillis() - start); }
            @Override public boolean isPlaying() { return true; }
        };
        VideoPlayerView.setVideoLength(player, 4.0);
        player.progressTimer.startTimer();
        runMainLooper(1000);
        // After 1000 ms the position is 1000, so the label shows skipAfter 2 minus 1 elapsed
        // second.
        assertEquals("Skippable in 1 seconds", player.skipLabel.getText().toString());
        // By 5000 ms in total, the 4.0-second video has passed 1000, 2000 and 3000 ms. Those are
        // the quarter, half and three-quarter marks, and each must be logged once under
        // VideoTracking.
        runMainLooper(4000);
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VideoTracking")) {
            // Only the first word of each log message is kept, so the check is on event names and
            // their order.
            events.add(item.msg.split(" ")[0]);
        }
        assertEquals("[firstQuartile, midPoint, thirdQuartile]", events.toString());
        // The skip label is gone once its 2 seconds have passed.
        assertEquals(View.GONE, player.skipLabel.getVisibility());
    }
}
