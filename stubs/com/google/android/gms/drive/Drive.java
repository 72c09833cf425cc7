package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;

/**
 * Stand-in of the Google Drive Android API (shut down in 2019): the account's Drive is the local
 * folder files/drive of the app, holding the files under their titles. Every call answers once,
 * on the main looper.
 */
public final class Drive {
    public static final DriveApi DriveApi = new DriveApi();

    static File folder(GoogleApiClient client) {
        File dir = new File(client.getContext().getFilesDir(), "drive");
        // Made again on every call, so removing the folder empties the Drive without breaking
        // later calls.
        dir.mkdirs();
        return dir;
    }
}
