/*
 * Writes debug and error lines through android.util.Log, either under the instance's tag or, for
 * the one-argument static log, under the fixed tag CallRecorder.
 */
package net.zenvevia;

import android.util.Log;

/**
 * Debug log over android.util.Log, one instance a tag (AppLoggers), plus static forms.
 */
public class AppLogger {
    private static final String TAG = "CallRecorder";
    private final String tag;

    AppLogger(String tag) {
        this.tag = tag;
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Only reports Log.isLoggable for this tag; debug does not check it, so a caller that wants to
     * skip building a message must test this first.
     */
    public boolean isDebugEnabled() {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void error(String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
