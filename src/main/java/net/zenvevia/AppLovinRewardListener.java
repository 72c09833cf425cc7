package net.zenvevia;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

/**
 * Keeps the rewarded adapter it reports reward events to.
 */
class AppLovinRewardListener implements AppLovinAdRewardListener {

	final AppLovinRewardedAdapter rewardedAdapter;
	
	AppLovinRewardListener(AppLovinRewardedAdapter rewardedAdapter) {
		this.rewardedAdapter = rewardedAdapter;
	}

	@Override
	public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
		// The rewarded adapter has no members to pass this to.
	}

	@Override
	public void userOverQuota(AppLovinAd ad, Map<String, String> response) {
	}

	@Override
	public void userRewardRejected(AppLovinAd ad, Map<String, String> response) {
	}

	@Override
	public void validationRequestFailed(AppLovinAd ad, int responseCode) {
	}

	@Override
	public void userDeclinedToViewAd(AppLovinAd ad) {
	}
}
