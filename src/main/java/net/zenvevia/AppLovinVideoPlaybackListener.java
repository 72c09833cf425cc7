package net.zenvevia;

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

}
