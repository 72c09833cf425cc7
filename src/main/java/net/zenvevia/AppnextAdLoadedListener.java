package net.zenvevia;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdLoaded;

/**
 * Delays the loaded notice until the interstitial's eCPM has been requested and answered.
 */
class AppnextAdLoadedListener implements OnAdLoaded {
	
	final AppnextInterstitialAdapter adapter;
	final Interstitial interstitial;
	final AdCallback callback;
	
	
	AppnextAdLoadedListener(AppnextInterstitialAdapter adapter, Interstitial interstitial, AdCallback callback) {
		this.adapter = adapter;
		this.interstitial = interstitial;
		this.callback = callback; 
	}
	
	@Override
	public void adLoaded(String id) {
		AppnextInterstitialAdapter.LOG.debug("adLoaded");
		// onLoaded is sent from the eCPM listener, not from here.
		interstitial.getECPM(new AppnextEcpmListener(this));	
	}

}
