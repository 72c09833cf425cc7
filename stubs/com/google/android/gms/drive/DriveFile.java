package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in of a Drive file: a file of the local Drive folder, opened for reading (a missing file
 * answers a failure status).
 */
public class DriveFile {
    public static final int MODE_READ_ONLY = 0;
    private final File file;

    DriveFile(File file) {
        this.file = file;
    }

    /**
     * mode and listener are ignored: the file is always opened for reading and no progress is
     * reported.
     */
    public PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient client, int mode, DownloadProgressListener listener) {
        try {
            return new PendingResult<>(new DriveApi.DriveContentsResult(new Status(0), new DriveContents(file, new FileInputStream(file), null)));
        } catch (IOException e) {
            return new PendingResult<>(new DriveApi.DriveContentsResult(new Status(1), null));
        }
    }

    public interface DownloadProgressListener {
        void onProgress(long bytesDownloaded, long bytesExpected);
    }
}
