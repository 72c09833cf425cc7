/*
 * Both methods use the same single Prefs boolean key, so the value setLockEnabled writes is the
 * one isLockEnabled returns next.
 */
package net.zenvevia;

/**
 * The LOCK feature's stored switch: while it is on and a PIN or pattern is set, LockOverlay shows
 * the lock when the screen turns on. Off until turned on.
 */
public class AppInitializer {
    private static final String KEY = "lock_screen";

    public static boolean isLockEnabled() {
        return Prefs.getBoolean(KEY, false);
    }

    public static void setLockEnabled(boolean enabled) {
        Prefs.setBoolean(KEY, enabled);
    }
}
