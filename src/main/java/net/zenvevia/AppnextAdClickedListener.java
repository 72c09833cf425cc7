package net.zenvevia;

import com.appnext.core.callbacks.OnAdClicked;

/**
 * Passes Appnext's click event to the callback as onClicked.
 */
class AppnextAdClickedListener implements OnAdClicked {
	
	final AppnextInterstitialAdapter adapter;
	final AdCallback callback;
	
	AppnextAdClickedListener(AppnextInterstitialAdapter adapter, AdCallback callback) {
		this.adapter = adapter;
		this.callback = callback;
	}
	
	@Override
	public void adClicked() {
		AppnextInterstitialAdapter.LOG.debug("adClicked");
		callback.onClicked(adapter);
	}
}
