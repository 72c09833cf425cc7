/*
 * Holds ad type names that are compared with the adType value AdUtils.getAdType reads from the
 * config.
 */
package net.zenvevia;

/**
 * Ad type names of an adapter config (AdUtils.getAdType).
 */
public class AdTypes {
    public static final String MODELESS_INTERSTITIAL = "modeless_interstitial";
}
