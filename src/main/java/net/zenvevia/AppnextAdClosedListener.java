package net.zenvevia;

import com.appnext.core.callbacks.OnAdClosed;

/**
 * Passes Appnext's close event to the callback as onClosed.
 */
class AppnextAdClosedListener implements OnAdClosed {
	
	final AppnextInterstitialAdapter adapter;
	final AdCallback callback;
	
	AppnextAdClosedListener(AppnextInterstitialAdapter adapter, AdCallback callback) {
		this.adapter = adapter;
		this.callback = callback;
	}
	
	@Override
	public void onAdClosed() {
		AppnextInterstitialAdapter.LOG.debug("onAdClosed");
		callback.onClosed(adapter);
	}
}
