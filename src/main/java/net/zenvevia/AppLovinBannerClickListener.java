package net.zenvevia;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

/**
 * Keeps the banner adapter and the callback it reports to.
 */
class AppLovinBannerClickListener implements AppLovinAdClickListener {

	final AppLovinBannerAdapter adapter;
	final AdCallback callback;
	
	AppLovinBannerClickListener(AppLovinBannerAdapter adapter, AdCallback callback) {
		this.adapter = adapter;
		this.callback = callback;
	}

	@Override
	public void adClicked(AppLovinAd ad) {
		callback.onClicked(adapter);
	}
}
