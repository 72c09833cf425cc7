/*
 * Keeps the context-taking signature, but the check is made by ContactUtils, which takes no
 * context.
 */
package net.zenvevia;

import android.content.Context;

/**
 * Network check of InstallReportService (ContactUtils holds it).
 */
public class NetworkUtils {
    public static boolean isConnected(Context ctx) {
        return ContactUtils.isNetworkConnected();
    }
}
