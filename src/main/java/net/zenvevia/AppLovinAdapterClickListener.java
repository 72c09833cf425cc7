package net.zenvevia;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

/**
 * Keeps the adapter and the callback it reports clicks to.
 */
class AppLovinAdapterClickListener implements AppLovinAdClickListener {

	final AppLovinAdapter adapter;
	final AdCallback callback;
	
	AppLovinAdapterClickListener(AppLovinAdapter adapter, AdCallback callback) {
		this.adapter = adapter;
		this.callback = callback;
	}

	@Override
	public void adClicked(AppLovinAd ad) {
		callback.onClicked(adapter);
	}
}
