package net.zenvevia;

import android.content.Context;

import com.amazon.device.ads.InterstitialAd;

import java.util.Map;

/**
 * Full-screen interstitial adapter for Amazon ads.
 */
public class AmazonInterstitialAdapter extends InterstitialAdapter {

	final static AppLogger LOG = AppLoggers.getLogger(AdStrings.AMAZON_INTERSTITIAL_LOG);

	private InterstitialAd interstitialAd;
	/**
	 * Keeps the wrapped callback from load(), so show() reports through it.
	 */
	private AdCallback<InterstitialAdapter> callback;
	
	@Override
	public void show() {
		LOG.debug("show loaded:"+(interstitialAd != null ? interstitialAd.isReady() : false));
		// Shows only when an ad exists and reports ready. Otherwise the call does nothing and
		// sends no notice.
		if (interstitialAd!=null && interstitialAd.isReady()) {
			interstitialAd.showAd();
			AdUtils.notifyShown(handler, callback, this);
		}
	}

	@Override
	public void destroy() {
		// Only logs; no SDK object is released here.
		LOG.debug("destroy:"+interstitialAd);
	}

	@Override
	public void load(Context context, Map<String,Object> config, AdCallback<InterstitialAdapter> callback) {
		adapterKey = AdUtils.getAdapterKey(config);
		StatTracker<InterstitialAdapter> statTracker = new StatTracker<>();
		CallbackHolder callbackHolder = AdUtils.createCallbackHolder(AdUtils.getCallbackParams(config), this);
		callback = new WrappedCallback<InterstitialAdapter>(statTracker, callbackHolder, callback);
		statTracker.setup(this, AdUtils.getTimeout(config), callback, LOG);
		// Stored before the library check, so the wrapped callback is kept even when loading
		// fails.
		this.callback = callback;
		if(!AdUtils.hasAmazonLibrary()) {
			LOG.debug("onFailed library not exist");
			AdUtils.notifyFailed( handler, callback, this, 6
					, AdStrings.LIBRARY_MISSING, AdStrings.LIBRARY_MISSING);
		} else {
			InterstitialAd interstitialAd = new InterstitialAd(context);
			interstitialAd.setListener(new AmazonInterstitialListener(this, callback ));
			LOG.debug("loadAd");
			interstitialAd.loadAd();
			callback.onRequested(this);
			statTracker.start();
			// Assigned last, so show() sees null until the request has been issued.
			this.interstitialAd = interstitialAd;
		}
	}

}
