/*
 * Wraps one boolean in Prefs under a fixed key, read and written through two static methods.
 */
package net.zenvevia;

/**
 * The memory-booster feature's stored on/off switch (a settings row); on until turned off.
 */
public class MemoryBooster {
    private static final String KEY = "memory_booster";

    public static Boolean isEnabled() {
        // Prefs.getBoolean returns a primitive, so the boxed result here is never null.
        return Prefs.getBoolean(KEY, true);
    }

    public static void setEnabled(boolean enabled) {
        Prefs.setBoolean(KEY, enabled);
    }
}
