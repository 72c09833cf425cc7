package net.zenvevia;

import com.applovin.sdk.AppLovinAdDisplayListener;

/**
 * Keeps the rewarded adapter it reports display events to.
 */
class AppLovinRewardedDisplayListener implements AppLovinAdDisplayListener {

	final AppLovinRewardedAdapter rewardedAdapter;
	
	AppLovinRewardedDisplayListener(AppLovinRewardedAdapter rewardedAdapter) {
		this.rewardedAdapter = rewardedAdapter;
	}

}
