package net.zenvevia;

import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Keeps the banner adapter and the callback it reports to.
 */
class AppLovinBannerDisplayListener implements AppLovinAdDisplayListener {

	final AppLovinBannerAdapter adapter;
	final AdCallback callback;
	
	AppLovinBannerDisplayListener(AppLovinBannerAdapter adapter, AdCallback callback) {
		this.adapter = adapter;
		this.callback = callback;
	}
	
}
