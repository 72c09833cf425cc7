/*
 * Both methods share one Prefs key, so a value stored by setEnabled is what isEnabled returns
 * next.
 */
package net.zenvevia;

/**
 * The Wi-Fi optimizer feature's stored on/off switch (a settings row); on until turned off.
 */
public class WifiOptimizer {
    private static final String KEY = "wifi_optimizer";

    public static boolean isEnabled() {
        return Prefs.getBoolean(KEY, true);
    }

    public static void setEnabled(boolean enabled) {
        Prefs.setBoolean(KEY, enabled);
    }
}
