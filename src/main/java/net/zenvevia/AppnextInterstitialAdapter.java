package net.zenvevia;

import android.content.Context;

import com.appnext.ads.interstitial.Interstitial;

import java.util.Map;

/**
 * Interstitial adapter for Appnext. Loaded is reported only after the eCPM lookup answers.
 */
public class AppnextInterstitialAdapter extends InterstitialAdapter {

	final static AppLogger LOG = AppLoggers.getLogger(AdStrings.APPNEXT_INTERSTITIAL_LOG);

	private Interstitial interstitial;
	/**
	 * Keeps the wrapped callback from load(), so show() reports through it.
	 */
	private AdCallback<InterstitialAdapter> callback;
	
	@Override
	public void show() {
		LOG.debug("show loaded:"+(interstitial != null ? interstitial.isAdLoaded() : false));
		// Shows only once the SDK reports the ad loaded. Otherwise the call does nothing and sends
		// no notice.
		if (interstitial!=null && interstitial.isAdLoaded()) {
			interstitial.showAd();
			AdUtils.notifyShown(handler, callback, this);
		}
	}

	@Override
	public void destroy() {
		LOG.debug("destroy:"+interstitial);
		if (interstitial != null) {
			interstitial.destroy();
		}
	}

	@Override
	public void load(Context context, Map<String,Object> config, AdCallback<InterstitialAdapter> callback) {
		adapterKey = AdUtils.getAdapterKey(config);
		StatTracker<InterstitialAdapter> statTracker = new StatTracker<>();
		CallbackHolder cbHolder = AdUtils.createCallbackHolder(AdUtils.getCallbackParams(config), this);
		callback = new WrappedCallback<InterstitialAdapter>(statTracker, cbHolder, callback);
		statTracker.setup(this, AdUtils.getTimeout(config), callback, LOG);
		// Stored before the library check, so the wrapped callback is kept even when loading
		// fails.
		this.callback = callback;
		if(!AdUtils.hasAppnextLibrary()) {
			LOG.debug("onFailed library not exist");
			AdUtils.notifyFailed( handler, callback, this, 6
					, AdStrings.LIBRARY_MISSING, AdStrings.LIBRARY_MISSING);
		} else {
			String adId = AdUtils.getAdId(config);
			Interstitial interstitial = new Interstitial(context, adId);
			// The interstitial itself is passed in so the loaded listener can request its eCPM.
			interstitial.setOnAdLoadedCallback(new AppnextAdLoadedListener(this, interstitial, callback ));
			interstitial.setOnAdErrorCallback(new AppnextAdErrorListener(this, callback ));
			interstitial.setOnAdOpenedCallback(new AppnextAdOpenedListener(this, callback ));
			interstitial.setOnAdClickedCallback(new AppnextAdClickedListener(this, callback ));
			interstitial.setOnAdClosedCallback(new AppnextAdClosedListener(this, callback ));
			LOG.debug("loadAd adId:"+adId);
			interstitial.loadAd();
			callback.onRequested(this);
			statTracker.start();
			// Assigned last, so show() and destroy() see null until the request has been issued.
			this.interstitial = interstitial;
		}
	}

}
