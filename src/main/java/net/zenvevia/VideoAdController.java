/*
 * Abstract base ad that adds only a protected video player view field for its subclasses.
 */
package net.zenvevia;

import org.json.JSONObject;

public abstract class VideoAdController extends BaseAd {

    protected VideoPlayerView videoPlayer;

    public VideoAdController(String unitId, JSONObject unitConfig, JSONObject eventData) {
        super(unitId, unitConfig, eventData);
    }
}
