/*
 * load sets up the player before fetching. It sets the context, a ready callback that reports the
 * ad shown and a completion callback, then hands a PlayVideoAction to a UrlSource for videoUrl.
 * showAd is called right away, so the ad's view appears while the video may still be downloading.
 * getView works only after load, because videoPlayer is created there.
 */
package net.zenvevia;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

/**
 * A house video ad: its "videoUrl" is fetched into the cache and played full screen (from the
 * URL itself when the fetch fails). Ready reports the ad shown; completion runs completionTask.
 */
public class VideoAdImpl extends VideoAdController {
    String videoUrl;
    /** The length hint handed to play(), in s; none is known, so 0. */
    double durationHint;

    public VideoAdImpl(String unitId, JSONObject unitConfig, JSONObject eventData) {
        super(unitId, unitConfig, eventData);
        videoUrl = adData.optString("videoUrl");
    }

    @Override
    public void load() {
        Context context = contextRef.get();
        videoPlayer = new VideoPlayerView();
        videoPlayer.setContext(context);
        videoPlayer.setReadyCallback(new AdShownReportAction(this));
        videoPlayer.setCompletionCallback(new ViewCallbackAction(this));
        UrlSource source = new UrlSource(context, videoUrl);
        source.load(new PlayVideoAction(this, source));
        showAd();
    }

    @Override
    View getView() {
        return videoPlayer.getView();
    }
}
