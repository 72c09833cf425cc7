/*
 * A static helper comparing the current wall-clock time with a stored one. A sinceMs in the future
 * gives a negative gap, so the result is false.
 */
package net.zenvevia;

/**
 * Time checks of InstallReportService.
 */
public class TimeUtils {
    /** True when at least intervalMs has passed since sinceMs (always true for a since of 0). */
    public static boolean hasElapsed(long intervalMs, long sinceMs) {
        return System.currentTimeMillis() - sinceMs >= intervalMs;
    }
}
