package net.zenvevia;

import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Keeps the banner adapter and the callback it reports to.
 */
class AppLovinBannerLoadListener implements AppLovinAdLoadListener {

	final AppLovinBannerAdapter adapter;
	final AdCallback callback;
	
	AppLovinBannerLoadListener(AppLovinBannerAdapter adapter, AdCallback callback) {
		this.adapter = adapter;
		this.callback = callback;
	}

}
