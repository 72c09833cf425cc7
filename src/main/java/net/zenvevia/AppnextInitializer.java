package net.zenvevia;

import android.content.Context;

import com.appnext.base.Appnext;

/**
 * Runs Appnext initialization at most once per process after it succeeds.
 */
public class AppnextInitializer {

    private static final AppLogger LOG = AppLoggers.getLogger(AdStrings.APPNEXT_LOG);
    
    private static boolean initialized = false;
    
    public static void init(Context context) {
        try {
            if (!initialized ) {
                Appnext.init(context);
                // Set only after init returns, so a throwing init is retried on the next call.
                initialized = true;
            }
        } catch (Throwable t) {
            // Throwable also covers linkage errors, which are logged instead of thrown.
            LOG.error("init: ",t);
        }    
    }
}
