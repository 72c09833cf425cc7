/*
 * Factory that returns a new AppLogger on every call, even when the tag is repeated.
 */
package net.zenvevia;

public class AppLoggers {
    public static AppLogger getLogger(String tag) {
        return new AppLogger(tag);
    }
}
