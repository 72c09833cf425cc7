/*
 * Reads and writes one boolean under the "exit_cleaner" key through Prefs, defaulting to true when
 * nothing has been stored.
 */
package net.zenvevia;

/**
 * The exit-cleaning feature's stored on/off switch (a settings row); on until turned off.
 */
public class ExitCleaner {
    private static final String KEY = "exit_cleaner";

    public static Boolean isEnabled() {
        return Prefs.getBoolean(KEY, true);
    }

    public static void setEnabled(boolean enabled) {
        Prefs.setBoolean(KEY, enabled);
    }
}
