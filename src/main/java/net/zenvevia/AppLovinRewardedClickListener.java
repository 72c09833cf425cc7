package net.zenvevia;

import com.applovin.sdk.AppLovinAdClickListener;

/**
 * Keeps the rewarded adapter it reports click events to.
 */
class AppLovinRewardedClickListener implements AppLovinAdClickListener {

	final AppLovinRewardedAdapter rewardedAdapter;
	
	AppLovinRewardedClickListener(AppLovinRewardedAdapter rewardedAdapter) {
		this.rewardedAdapter = rewardedAdapter;
	}

}
