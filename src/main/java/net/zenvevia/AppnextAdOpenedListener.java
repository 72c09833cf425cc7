package net.zenvevia;

import com.appnext.core.callbacks.OnAdOpened;

/**
 * Passes Appnext's opened event to the callback as onOpened.
 */
class AppnextAdOpenedListener implements OnAdOpened {
	
	final AppnextInterstitialAdapter adapter;
	final AdCallback callback;
	
	AppnextAdOpenedListener(AppnextInterstitialAdapter adapter, AdCallback callback) {
		this.adapter = adapter;
		this.callback = callback;
	}
	
	@Override
	public void adOpened() {
		AppnextInterstitialAdapter.LOG.debug("adOpened");
		callback.onOpened(adapter);
	}

}
