package net.zenvevia;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;

/**
 * Forwards Amazon ad events to the adapter's callback. Collapse and dismiss are only logged.
 */
class AmazonBannerListener implements AdListener {
	
	final AmazonBannerAdapter adapter;

	final AdCallback callback;
	
	AmazonBannerListener(AmazonBannerAdapter adapter, AdCallback  callback) {
		this.adapter = adapter;
		this.callback = callback;
	}
	
	@Override
	public void onAdCollapsed(Ad ad ) {
		AmazonBannerAdapter.LOG.debug("onAdCollapsed");
	}

	@Override
	public void onAdDismissed(Ad ad) {
		AmazonBannerAdapter.LOG.debug("onAdDismissed");
	}

	@Override
	public void onAdExpanded(Ad ad) {
		AmazonBannerAdapter.LOG.debug("onAdExpanded");
		// An expanded ad is reported as opened.
		callback.onOpened(adapter);
	}

	@Override
	public void onAdFailedToLoad(Ad ad, AdError error) {
		AmazonBannerAdapter.LOG.debug("onAdFailedToLoad errorCode:"+error.getCode()+" errorMsg:"+error.getMessage());
		// Every Amazon load error is reported with code 1. The SDK code is only logged, and the
		// AdError is passed on as the cause.
		callback.onFailed(adapter, 1, error.getMessage(), error);
	}

	@Override
	public void onAdLoaded(Ad ad, AdProperties properties) {
		AmazonBannerAdapter.LOG.debug("onAdLoaded properties:"+properties);
		callback.onLoaded(adapter);
	}

}
