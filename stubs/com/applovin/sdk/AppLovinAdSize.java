package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK: the banner size.
 */
public class AppLovinAdSize {
    /**
     * Only BANNER exists here, while the AppLovin SDK also offers LEADER, MREC and INTERSTITIAL.
     */
    public static final AppLovinAdSize BANNER = new AppLovinAdSize();
}
