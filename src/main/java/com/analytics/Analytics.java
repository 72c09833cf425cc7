/*
 * Writes each event as one info line tagged Analytics; a null label or value prints as "null".
 */
package com.analytics;

import android.util.Log;

/**
 * App events. There is no analytics service here, so each event goes to the log.
 */
public class Analytics {
    public static void logEvent(String event, String label, Long value) {
        Log.i("Analytics", event + " " + label + " " + value);
    }
}
