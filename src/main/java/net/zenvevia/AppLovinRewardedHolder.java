package net.zenvevia;

/**
 * Keeps the rewarded adapter that this holder serves.
 */
class AppLovinRewardedHolder {

	final AppLovinRewardedAdapter rewardedAdapter;
	
	AppLovinRewardedHolder(AppLovinRewardedAdapter rewardedAdapter) {
		this.rewardedAdapter = rewardedAdapter;
	}

}
