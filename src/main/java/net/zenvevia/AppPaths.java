/*
 * Holds static path and action strings; init computes the recording directory from the context and
 * creates it.
 */
package net.zenvevia;

import android.content.Context;

import java.io.File;

/**
 * Where the recordings live, and the broadcast action that asks the service to open the newest
 * record. The Application sets the directory before anything reads it.
 */
public class AppPaths {
    /** Ends with a separator, so names are appended directly. */
    public static String recordDirectory;
    public static String settingsAuthority = "beltanor.call.recorder.action.LAUNCH";

    static void init(Context context) {
        File base = context.getExternalFilesDir(null);
        // Uses internal files storage when getExternalFilesDir returns null, for example when
        // shared storage is not available.
        File dir = new File(base != null ? base : context.getFilesDir(), "recordings");
        dir.mkdirs();
        recordDirectory = dir.getAbsolutePath() + File.separator;
    }
}
