/*
 * Reads the current display width and height in pixels from the context's resources on every call,
 * so the values are never cached.
 */
package net.zenvevia;

import android.content.Context;

/**
 * AdManager's screen figures for the ad views, in px.
 */
public class AdConfig {
    private final Context context;

    AdConfig(Context context) {
        this.context = context;
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
