package net.zenvevia;

import android.content.Context;
import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;

import java.util.Map;

/**
 * Banner adapter for AppLovin, using a fixed BANNER size.
 */
public class AppLovinBannerAdapter extends BannerAdapter {

	private final static AppLogger LOG = AppLoggers.getLogger(AdStrings.APPLOVIN_BANNER_LOG);

	private AppLovinAdView bannerView;

	@Override
	public View getView() {
		// Null until load() succeeds.
		return bannerView;
	}

	@Override
	public void destroy() {
		LOG.debug("destroy:"+bannerView);
		if (bannerView != null ) {
			bannerView.destroy();
		}
	}

	@Override
	public void load(Context context, Map<String,Object> config, AdCallback<BannerAdapter> callback) {
		adapterKey = AdUtils.getAdapterKey(config);
		StatTracker<BannerAdapter> statTracker = new StatTracker<>();
		CallbackHolder callbackHolder = AdUtils.createCallbackHolder(AdUtils.getCallbackParams(config), this);
		callback = new WrappedCallback<BannerAdapter>(statTracker, callbackHolder, callback);
		// The tracker is set up with the wrapped callback, so its timeout reports through the same
		// path as the listeners.
		statTracker.setup(this, AdUtils.getTimeout(config), callback, LOG);
		if(!AdUtils.hasAppLovinLibrary()) {
			LOG.debug("onFailed library not exist");
			AdUtils.notifyFailed( handler, callback, this, 6
					, AdStrings.LIBRARY_MISSING, AdStrings.LIBRARY_MISSING);
		} else {
			String adId = AdUtils.getAdId(config);
			AppLovinAdView bannerView = new AppLovinAdView(AppLovinAdSize.BANNER, adId, context);
			bannerView.setAdLoadListener(new AppLovinBannerLoadListener(this, callback));
			bannerView.setAdDisplayListener(new AppLovinBannerDisplayListener(this, callback));
			bannerView.setAdClickListener(new AppLovinBannerClickListener(this, callback));
			LOG.debug("loadAd adId:"+adId);
			bannerView.loadNextAd();
			callback.onRequested(this);
			statTracker.start();
			// Attached after the load request, using the container from the config.
			AdUtils.attachView(LOG, handler, bannerView, this, callback, AdUtils.getContainer(config));
			// Assigned last. resume(), pause(), getView() and destroy() treat null as nothing
			// loaded.
			this.bannerView = bannerView;
		}
	}

	@Override
	public void resume() {
		// Does nothing before a successful load.
		if (bannerView!= null) {
			bannerView.resume();
		}
	}

	@Override
	public void pause() {
		// Does nothing before a successful load.
		if (bannerView != null) {
			bannerView.pause();
		}
	}

}
