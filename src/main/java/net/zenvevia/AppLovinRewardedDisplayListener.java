package net.zenvevia;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Keeps the rewarded adapter it reports display events to.
 */
class AppLovinRewardedDisplayListener implements AppLovinAdDisplayListener {

	final AppLovinRewardedAdapter rewardedAdapter;
	
	AppLovinRewardedDisplayListener(AppLovinRewardedAdapter rewardedAdapter) {
		this.rewardedAdapter = rewardedAdapter;
	}

	@Override
	public void adDisplayed(AppLovinAd ad) {
		// The rewarded adapter has no members to pass this to.
	}

	@Override
	public void adHidden(AppLovinAd ad) {
	}
}
