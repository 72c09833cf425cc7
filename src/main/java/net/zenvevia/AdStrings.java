package net.zenvevia;

/**
 * Log tags and failure messages of the ad adapters.
 */
public class AdStrings {
    public static final String AMAZON_BANNER_LOG = "AmazonBanner";
    public static final String LIBRARY_MISSING = "library not exist";
    public static final String PARENT_MISSING = "parent needed";
}
