/*
 * Constant strings for the ad adapters: log tags that name each adapter's logger, and the failure
 * messages passed to callbacks, such as PARENT_MISSING, which AdUtils.attachView sends when there
 * is no view group.
 */
package net.zenvevia;

/**
 * Log tags and failure messages of the ad adapters.
 */
public class AdStrings {
    public static final String AMAZON_BANNER_LOG = "AmazonBanner";
    public static final String AMAZON_INTERSTITIAL_LOG = "AmazonInterstitial";
    public static final String APPLOVIN_BANNER_LOG = "AppLovinBanner";
    public static final String APPNEXT_LOG = "Appnext";
    public static final String APPNEXT_INTERSTITIAL_LOG = "AppnextInterstitial";
    public static final String LIBRARY_MISSING = "library not exist";
    public static final String PARENT_MISSING = "parent needed";
}
