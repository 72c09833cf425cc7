package net.zenvevia;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;

/**
 * Forwards Amazon interstitial events to the adapter's callback. Collapse and dismiss are only
 * logged.
 */
class AmazonInterstitialListener implements AdListener {
	
	final AmazonInterstitialAdapter adapter;

	final AdCallback callback;
	
	AmazonInterstitialListener(AmazonInterstitialAdapter adapter, AdCallback  callback) {
		this.adapter = adapter;
		this.callback = callback;
	}
	
	@Override
	public void onAdCollapsed(Ad ad ) {
		AmazonInterstitialAdapter.LOG.debug("onAdCollapsed");
	}

	@Override
	public void onAdDismissed(Ad ad) {
		AmazonInterstitialAdapter.LOG.debug("onAdDismissed");
	}

	@Override
	public void onAdExpanded(Ad ad) {
		AmazonInterstitialAdapter.LOG.debug("onAdExpanded");
		// An expanded interstitial is reported as opened.
		callback.onOpened(adapter);
	}

	@Override
	public void onAdFailedToLoad(Ad ad, AdError error) {
		AmazonInterstitialAdapter.LOG.debug("onAdFailedToLoad errorCode:"+error.getCode()+" errorMsg:"+error.getMessage());
		// Every load error is reported with code 1. The SDK error code is logged, not passed on.
		callback.onFailed(adapter, 1, error.getMessage(), error);
	}

	@Override
	public void onAdLoaded(Ad ad, AdProperties properties) {
		AmazonInterstitialAdapter.LOG.debug("onAdLoaded properties:"+properties);
		callback.onLoaded(adapter);
	}

}
