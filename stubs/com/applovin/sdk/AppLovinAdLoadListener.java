package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's listener type: the result of a load request.
 */
public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
