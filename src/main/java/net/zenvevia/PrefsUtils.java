/*
 * Adapts the context-taking signatures InstallReportService calls to Prefs, which needs no
 * context; the keys share one store with every other setting.
 */
package net.zenvevia;

import android.content.Context;

/**
 * Long values of InstallReportService, kept in the app's one store (Prefs).
 */
public class PrefsUtils {
    public static void putLong(Context ctx, String key, long value) {
        Prefs.setLong(key, value);
    }

    public static long getLong(Context ctx, String key, long def) {
        return Prefs.getLong(key, def);
    }
}
