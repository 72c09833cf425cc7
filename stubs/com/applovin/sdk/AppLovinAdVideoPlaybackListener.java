package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's listener type: a video ad's playback.
 */
public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
