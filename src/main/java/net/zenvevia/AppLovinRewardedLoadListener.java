package net.zenvevia;

import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Keeps the rewarded adapter it reports load events to.
 */
class AppLovinRewardedLoadListener implements AppLovinAdLoadListener {

	final AppLovinRewardedAdapter rewardedAdapter;
	
	AppLovinRewardedLoadListener(AppLovinRewardedAdapter rewardedAdapter) {
		this.rewardedAdapter = rewardedAdapter;
	}

}
