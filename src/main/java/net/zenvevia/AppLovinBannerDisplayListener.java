package net.zenvevia;

import com.applovin.sdk.AppLovinAd;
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

	@Override
	public void adDisplayed(AppLovinAd ad) {
		callback.onShown(adapter);
	}

	@Override
	public void adHidden(AppLovinAd ad) {
		callback.onClosed(adapter);
	}
}
