package net.zenvevia;

import com.appnext.core.ECPM;
import com.appnext.core.callbacks.OnECPMLoaded;

/**
 * Reports loaded on both eCPM success and eCPM failure. Only the stored eCPM info differs.
 */
class AppnextEcpmListener implements OnECPMLoaded {
	final AppnextAdLoadedListener loadedListener;
	
	AppnextEcpmListener(AppnextAdLoadedListener loadedListener) {
		this.loadedListener = loadedListener;
	}
	
	@Override
	public void ecpm(ECPM ecpm) {
		AppnextInterstitialAdapter.LOG.debug("OnECPMLoaded:"+ecpm);
		// Fresh info on every answer. A null ECPM stores a null value.
		loadedListener.adapter.ecpmInfo = AdUtils.createEcpmInfo();
		loadedListener.adapter.ecpmInfo.setEcpm(ecpm != null ? Float.toString(ecpm.getEcpm()) : null);
		loadedListener.callback.onLoaded(loadedListener.adapter);
	}

	@Override
	public void error(String error) {
		AppnextInterstitialAdapter.LOG.debug("OnECPMLoaded error:"+error);
		// On error, the previous eCPM info is cleared so no stale value remains.
		loadedListener.adapter.ecpmInfo = null;
		loadedListener.callback.onLoaded(loadedListener.adapter);
	}
		
}
