package net.zenvevia;

import com.applovin.sdk.AppLovinAdRewardListener;

/**
 * Keeps the rewarded adapter it reports reward events to.
 */
class AppLovinRewardListener implements AppLovinAdRewardListener {

	final AppLovinRewardedAdapter rewardedAdapter;
	
	AppLovinRewardListener(AppLovinRewardedAdapter rewardedAdapter) {
		this.rewardedAdapter = rewardedAdapter;
	}

}
