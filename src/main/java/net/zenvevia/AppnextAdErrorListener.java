package net.zenvevia;

import com.appnext.core.callbacks.OnAdError;

/**
 * Reports every Appnext load error through the callback with code 1.
 */
class AppnextAdErrorListener implements OnAdError {
	
	final AppnextInterstitialAdapter adapter;
	final AdCallback callback;
	
	AppnextAdErrorListener(AppnextInterstitialAdapter adapter, AdCallback callback) {
		this.adapter = adapter;
		this.callback = callback;
	}
	
	@Override
	public void adError(String error) {
		AppnextInterstitialAdapter.LOG.debug("adError:"+error);
		// The error string serves as both the message and the cause.
		callback.onFailed(adapter, 1, error, error);
	}

}
