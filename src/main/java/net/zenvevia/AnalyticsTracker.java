/*
 * Singleton created when the class loads. logEvent passes event, label and value straight to the
 * Analytics library, and getReporter returns this same instance.
 */
package net.zenvevia;

import com.analytics.Analytics;

/**
 * Hands events on to Analytics.
 */
public class AnalyticsTracker {
    private static final AnalyticsTracker instance = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public AnalyticsTracker getReporter() {
        return this;
    }

    public void logEvent(String event, String label, Long value) {
        Analytics.logEvent(event, label, value);
    }
}
