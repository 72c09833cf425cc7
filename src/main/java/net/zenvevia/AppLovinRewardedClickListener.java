package net.zenvevia;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

/**
 * Keeps the rewarded adapter it reports click events to.
 */
class AppLovinRewardedClickListener implements AppLovinAdClickListener {

	final AppLovinRewardedAdapter rewardedAdapter;
	
	AppLovinRewardedClickListener(AppLovinRewardedAdapter rewardedAdapter) {
		this.rewardedAdapter = rewardedAdapter;
	}

	@Override
	public void adClicked(AppLovinAd ad) {
		// The rewarded adapter has no members to pass this to.
	}
}
