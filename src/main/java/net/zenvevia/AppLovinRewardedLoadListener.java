package net.zenvevia;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

/**
 * Keeps the rewarded adapter it reports load events to.
 */
class AppLovinRewardedLoadListener implements AppLovinAdLoadListener {

	final AppLovinRewardedAdapter rewardedAdapter;
	
	AppLovinRewardedLoadListener(AppLovinRewardedAdapter rewardedAdapter) {
		this.rewardedAdapter = rewardedAdapter;
	}

	@Override
	public void adReceived(AppLovinAd ad) {
		// The rewarded adapter has no members to pass this to.
	}

	@Override
	public void failedToReceiveAd(int errorCode) {
	}
}
