/*
 * String constants for the analytics category and event names of the call actions popup, passed to
 * AnalyticsTracker.logEvent.
 */
package net.zenvevia;

/**
 * Event names of the call actions popup (CallActionsActivity) and its ad.
 */
public final class AnalyticsKeys {
    public static final String AD_CATEGORY = "call_actions_ad";
    public static final String AD_LOAD = "ad_load";
    public static final String CALL_CLICK = "call_click";
    public static final String SMS_CLICK = "sms_click";
}
