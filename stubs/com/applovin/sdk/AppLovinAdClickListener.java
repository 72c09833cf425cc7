package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's listener type: an ad clicked.
 */
public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
