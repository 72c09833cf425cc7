package net.zenvevia;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.ModelessInterstitialAd;

import java.util.Map;

/**
 * Banner adapter for Amazon ads. Holds either an AdLayout banner or a ModelessInterstitialAd,
 * depending on the configured ad type.
 */
public class AmazonBannerAdapter extends BannerAdapter {

	final static AppLogger LOG = AppLoggers.getLogger(AdStrings.AMAZON_BANNER_LOG);

	/**
	 * Typed as Object because it holds one of two unrelated ad classes. It stays null until load()
	 * reaches the end of a successful branch.
	 */
	private Object adObject;
	
	@Override
	public View getView() {
		// Returns null when nothing is loaded, or when the held ad object is not a View.
		return adObject instanceof View ? (View)adObject : null;
	}

	@Override
	public void destroy() {
		LOG.debug("destroy:"+adObject);
		// Each type is checked separately, so a null adObject does nothing.
		if (adObject instanceof AdLayout) {
			((AdLayout)adObject).destroy();
		}
		if (adObject instanceof ModelessInterstitialAd) {
			((ModelessInterstitialAd)adObject).destroy();
		}
	}

	@Override
	public void load(Context context, Map<String,Object> config, AdCallback<BannerAdapter> callback) {
		adapterKey = AdUtils.getAdapterKey(config);
		StatTracker<BannerAdapter> statTracker = new StatTracker<>();
		CallbackHolder callbackHolder = AdUtils.createCallbackHolder(AdUtils.getCallbackParams(config), this);
		// The wrapped callback replaces the caller's from here on. The stat tracker, the failure
		// notices and the listener all report through it.
		callback = new WrappedCallback<BannerAdapter>(statTracker,callbackHolder,callback);
		statTracker.setup(this, AdUtils.getTimeout(config), callback,LOG );
		if(!AdUtils.hasAmazonLibrary()) {
			LOG.debug("onFailed library not exist");
			AdUtils.notifyFailed( handler, callback, this
					, 6
					, AdStrings.LIBRARY_MISSING, AdStrings.LIBRARY_MISSING);
		} else {
			ViewContainer placement = AdUtils.getContainer(config);
			ViewGroup  parent = placement != null ? placement.getViewGroup() : null; 
			// Both variants need a parent: the banner is added to it and the modeless interstitial
			// is built on it.
			if(parent == null) {
				LOG.debug("onFailed parent needed");
				AdUtils.notifyFailed( handler, callback,this
						, 2
						, AdStrings.PARENT_MISSING, AdStrings.PARENT_MISSING
						);			
			} else {
				AdUtils.getAdId(config);
				boolean isModelessInterstitial = JsonUtils.matches(AdUtils.getAdType(config), AdTypes.MODELESS_INTERSTITIAL);
				// Falls back to SIZE_AUTO when the configured size is absent or cannot be parsed.
				AdSize adSize = AmazonAdSizes.parse(AdUtils.getAdSize(config), AdSize.SIZE_AUTO);
				AmazonBannerListener listener = new AmazonBannerListener(this,  callback);
				if(!isModelessInterstitial ) {
					AdLayout adLayout = new AdLayout(context, adSize);
					Point size = AmazonAdSizes.toPixelSize(context, adSize);
					// The pixel size of the ad size is set as layout params, so the parent
					// reserves the ad's area before content arrives.
					adLayout.setLayoutParams(new ViewGroup.LayoutParams(size.x, size.y));
					adLayout.setListener(listener);    
					parent.addView(adLayout);
					LOG.debug("loadAd isModelessInterstitial:"+isModelessInterstitial+" adSize:"+AmazonAdSizes.describe(adSize));
					adLayout.loadAd();
					callback.onRequested(this);
					statTracker.start();
					// Assigned only after the request has been issued; the failure branches leave
					// it null.
					adObject = adLayout;
				} else {
					ModelessInterstitialAd interstitialAd = new ModelessInterstitialAd(parent);
					interstitialAd.setListener(listener);
					LOG.debug("loadAd isModelessInterstitial:"+isModelessInterstitial);
					interstitialAd.loadAd();
					callback.onRequested(this);
					statTracker.start();
					adObject = interstitialAd;
				}
			}
		}
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}
}
