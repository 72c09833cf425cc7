/*
 * Keeps one context in a static field; getContext returns null until setContext has run.
 */
package net.zenvevia;

import android.content.Context;

/**
 * Holds the application context, set once by the Application before any screen, service or store
 * runs.
 */
public class AppContextHolder {
    private static Context context;

    public static void setContext(Context appContext) {
        // Only the application context is kept, never the context passed in, so an activity passed
        // here is not held by this static field.
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
