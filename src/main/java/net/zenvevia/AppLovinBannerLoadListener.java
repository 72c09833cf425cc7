package net.zenvevia;

import com.applovin.sdk.AppLovinAd;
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

	@Override
	public void adReceived(AppLovinAd ad) {
		callback.onLoaded(adapter);
	}

	@Override
	public void failedToReceiveAd(int errorCode) {
		// Every AppLovin load error is reported with code 1; the SDK's code is the cause.
		callback.onFailed(adapter, 1, "errorCode:" + errorCode, errorCode);
	}
}
