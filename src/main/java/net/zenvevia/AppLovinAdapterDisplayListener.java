package net.zenvevia;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Keeps the adapter and the callback it reports display events to.
 */
class AppLovinAdapterDisplayListener implements AppLovinAdDisplayListener {

	final AppLovinAdapter adapter;
	final AdCallback callback;
	
	AppLovinAdapterDisplayListener(AppLovinAdapter adapter, AdCallback callback) {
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
