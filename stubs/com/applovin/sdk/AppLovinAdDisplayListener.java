package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's listener type: an ad shown and hidden.
 */
public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
