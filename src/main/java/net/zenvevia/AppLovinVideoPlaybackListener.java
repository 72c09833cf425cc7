package net.zenvevia;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/**
 * Keeps the adapter and the callback it reports playback events to.
 */
class AppLovinVideoPlaybackListener implements AppLovinAdVideoPlaybackListener {

	final AppLovinAdapter adapter;
	final AdCallback callback;
	
	AppLovinVideoPlaybackListener(AppLovinAdapter adapter, AdCallback callback) {
		this.adapter = adapter;
		this.callback = callback;
	}

	@Override
	public void videoPlaybackBegan(AppLovinAd ad) {
		// The callback has no playback events.
	}

	@Override
	public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
	}
}
