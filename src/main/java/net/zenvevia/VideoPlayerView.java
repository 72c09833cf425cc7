/*
 * Callers set a context, callbacks and options, then call play with a URI. play builds the view if
 * needed, sets label visibility from the options, shows the spinner and puts listener objects on
 * the VideoView. From then on those listeners, and the ProgressTimer tasks built in
 * setVideoLength, drive playback through the package-private fields and static helpers. Ready,
 * completion and error callbacks are kept in lists, so each setter adds one rather than replacing
 * it; only the skip callback is a single value.
 */
package net.zenvevia;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An ad's video player. It is not a View itself: getView() builds its screen once a context is
 * set. It shows a spinner while preparing or buffering; a top bar (the time left, a sound switch)
 * that flips in 1.5 s after the video is ready; "Skippable in N seconds", then a skip button; and
 * it reports the tracking events start, impression, firstQuartile, midPoint, thirdQuartile, finish
 * and skip. Options: showTimer, skippable, skipAfter (s), soundControl, continuous (resume where
 * it was after a re-prepare).
 */
public class VideoPlayerView {
    Context context;
    VideoView videoView;
    MediaPlayer mediaPlayer;
    /**
     * play and reset set this to "initializing" and stop sets it to "stopped". Nothing here reads
     * it.
     */
    String state = "initializing";
    String videoUrl;
    /**
     * Starts true. setSound stores the choice even before a MediaPlayer exists, and
     * updateSoundIcon reads it to label the switch.
     */
    boolean soundEnabled = true;
    final LoadingIndicator loadingIndicator = new LoadingIndicator(this);
    ProgressTimer progressTimer;
    TextView endLabel;
    TextView skipLabel;
    View flipView;
    double videoSeconds;
    /** The last position while playing, in ms. */
    int playbackPosition;
    SkipCallback skipCallback;
    final List<ReadyCallback> readyCallbacks = new ArrayList<>();
    final List<CompletionCallback> completionCallbacks = new ArrayList<>();
    final List<ErrorCallback> errorCallbacks = new ArrayList<>();
    /**
     * Values are Boolean or Integer, depending on which setOption overload stored them. isEnabled
     * is true only for a stored Boolean.TRUE, so an unset key or an int stored under a key reads
     * as false.
     */
    private final Map<String, Object> options = new HashMap<>();
    private RelativeLayout root;
    private TextView skipButton;
    private TextView soundButton;

    public void setContext(Context context) {
        this.context = context;
    }

    public View getView() {
        if (root == null) {
            buildView();
        }
        return root;
    }

    /**
     * Needs the context set first, because every view is created with it. Children added later
     * draw above earlier ones, so the labels sit over the full-size video. The DelayedRevealTask
     * is appended when the view is built, after any ready callbacks already set.
     */
    private void buildView() {
        root = new RelativeLayout(context);
        // A click listener makes root clickable, so taps on the player are consumed and do not
        // reach views underneath.
        root.setOnClickListener(new EmptyClickListener(this));
        videoView = new VideoView(context);
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(videoView, videoParams);

        LinearLayout topBar = new LinearLayout(context);
        // INVISIBLE hides the bar but keeps its size. It stays hidden until revealed through
        // flipView.
        topBar.setVisibility(View.INVISIBLE);
        endLabel = newLabel();
        topBar.addView(endLabel);
        soundButton = newLabel();
        topBar.addView(soundButton);
        flipView = topBar;
        root.addView(topBar, newParams(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT));

        skipLabel = newLabel();
        root.addView(skipLabel, newParams(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT));
        skipButton = newLabel();
        skipButton.setText("Skip");
        skipButton.setOnClickListener(new SkipClickListener(this));
        root.addView(skipButton, newParams(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT));
        readyCallbacks.add(new DelayedRevealTask(this, new Handler(Looper.getMainLooper())));
    }

    private TextView newLabel() {
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        // 8 dp converted to pixels, for example 16 px at density 2.0.
        int padding = dpToPx(this, 8);
        label.setPadding(padding, padding, padding, padding);
        return label;
    }

    private static RelativeLayout.LayoutParams newParams(int vertical, int horizontal) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(vertical);
        params.addRule(horizontal);
        return params;
    }

    /** Null clears the background. */
    public void setBackground(ColorDrawable background) {
        // Goes through getView, so it builds the view and needs a context. View.setBackground
        // needs API 16 or later.
        getView().setBackground(background);
    }

    public void setReadyCallback(ReadyCallback callback) {
        readyCallbacks.add(callback);
    }

    public void setCompletionCallback(CompletionCallback callback) {
        completionCallbacks.add(callback);
    }

    public void setErrorCallback(ErrorCallback callback) {
        errorCallbacks.add(callback);
    }

    public void setSkipCallback(SkipCallback callback) {
        skipCallback = callback;
    }

    public void setOption(String key, boolean value) {
        options.put(key, value);
    }

    public void setOption(String key, int value) {
        options.put(key, value);
    }

    public boolean isEnabled(String key) {
        return Boolean.TRUE.equals(options.get(key));
    }

    /**
     * Starts the video; durationSeconds is used when the player cannot tell the video's length.
     */
    public void play(Uri uri, double durationSeconds) throws VideoPlayerException {
        // Checked before getView, so a missing context throws this exception rather than failing
        // while views are built.
        if (context == null || uri == null) {
            throw new VideoPlayerException("no context or no video");
        }
        // Builds root, and with it the labels, the VideoView and the parent that the spinner's
        // overlay is added to, before the next steps use them.
        getView();
        state = "initializing";
        videoUrl = uri.toString();
        endLabel.setVisibility(isEnabled("showTimer") ? View.VISIBLE : View.GONE);
        soundButton.setVisibility(isEnabled("soundControl") ? View.VISIBLE : View.GONE);
        skipLabel.setVisibility(isEnabled("skippable") ? View.VISIBLE : View.GONE);
        // The skip button always starts hidden on each play. showSkipButton later swaps it in for
        // the countdown label.
        skipButton.setVisibility(View.GONE);
        loadingIndicator.showSpinner();
        videoView.setOnPreparedListener(new VideoPreparedListener(this, durationSeconds));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnInfoListener(new BufferingInfoListener(this));
        // setVideoURI starts preparing the video, so the four listeners above must already be in
        // place. They are the only route by which prepare, completion, error and buffering events
        // reach this object.
        videoView.setVideoURI(uri);
    }

    /** Readies the player for a new play(). */
    public void reset() {
        // Does not halt the VideoView. Only stop calls stopPlayback.
        if (progressTimer != null) {
            progressTimer.stopTimer();
        }
        state = "initializing";
        playbackPosition = 0;
    }

    public void stop() {
        state = "stopped";
        if (progressTimer != null) {
            progressTimer.stopTimer();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /** Stops and takes the player off the screen. */
    public void close() {
        stop();
        // Removes root only when its parent is a ViewGroup. root stays built, so getView returns
        // the same tree, which can be attached again.
        if (root != null && root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /** Makes the video skippable: the countdown gives way to the skip button. */
    public void showSkipButton() {
        // Needs the view built. Called before getView, skipLabel is null and this throws
        // NullPointerException.
        skipLabel.setVisibility(View.GONE);
        skipButton.setVisibility(View.VISIBLE);
    }

    /** Resumes where the video was, after a re-prepare. */
    public void seekToLastPosition() {
        videoView.seekTo(playbackPosition);
    }

    public boolean isPlaying() {
        // False before the view is built.
        return videoView != null && videoView.isPlaying();
    }

    public void setSound(boolean on) {
        soundEnabled = on;
        // Without a MediaPlayer only the flag changes, and setMediaPlayer does not apply the
        // stored volume itself.
        if (mediaPlayer != null) {
            float volume = on ? 1f : 0f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** The switch offers the other state: "Mute" while sound is on, "Unmute" while it is off. */
    public void updateSoundIcon() {
        soundButton.setText(soundEnabled ? "Mute" : "Unmute");
        // A new listener is set on every call because a click must do the opposite of the current
        // state. Call this again after setSound to keep the label and action in step.
        soundButton.setOnClickListener(soundEnabled ? new SoundOffClickListener(this) : new SoundOnClickListener(this));
    }

    /** Reports a tracking event; there is no tracking server here, so it goes to the log. */
    static void trackEvent(VideoPlayerView view, String event) {
        AppLogger.log("VideoTracking", event + " " + view.videoUrl);
    }

    /** dp to px. */
    static int dpToPx(VideoPlayerView view, int dp) {
        // Rounds to the nearest pixel, for example 8 dp at density 1.75 gives 14 px. Needs context
        // set.
        return Math.round(dp * view.context.getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the video's length and a new progress timer over it: position tracking every tick; the
     * quartile events, the skip countdown (when skippable) and the end countdown (when showTimer)
     * once a second.
     */
    static void setVideoLength(VideoPlayerView view, double seconds) {
        view.videoSeconds = seconds;
        if (view.progressTimer != null) {
            // The old timer is stopped first, so after a re-prepare only one timer ticks. The new
            // timer gets the length in ms, for example 30.5 s becomes 30500.
            view.progressTimer.stopTimer();
        }
        view.progressTimer = new ProgressTimer(view, (long) (seconds * 1000));
        view.progressTimer.addPositionTask(new PositionTrackingTask(view));
        // The quartile marks use whole seconds and integer division. For 30.9 s, whole is 30,
        // giving midpoint 15, first quartile 7 and third quartile 22 (90 / 4).
        int whole = (int) seconds;
        view.progressTimer.addSecondTask(new QuartileTrackingTask(view, whole / 2, whole / 4, whole * 3 / 4));
        if (view.isEnabled("skippable")) {
            Object skipAfter = view.options.get("skipAfter");
            // skipAfter counts only when it was stored through the int overload. A missing or
            // Boolean value means 0 seconds.
            view.progressTimer.addSecondTask(new SkipCountdownTask(view, skipAfter instanceof Integer ? (Integer) skipAfter : 0));
        }
        if (view.isEnabled("showTimer")) {
            view.progressTimer.addSecondTask(new EndCountdownTask(view));
        }
    }

    static void setMediaPlayer(VideoPlayerView view, MediaPlayer player) {
        view.mediaPlayer = player;
    }

    /** Adds a view (the spinner) over the video. */
    static void addOverlay(VideoPlayerView view, View child) {
        // root must already exist. play makes sure of this by calling getView before showSpinner.
        view.root.addView(child);
    }
}
