package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.File;

/**
 * Stand-in of a Drive folder: a local directory. A created file takes the written contents under
 * the change set's title, replacing a file of that title.
 */
public class DriveFolder {
    private final File dir;

    DriveFolder(File dir) {
        this.dir = dir;
    }

    public PendingResult<DriveFileResult> createFile(GoogleApiClient client, MetadataChangeSet changeSet, DriveContents contents) {
        // Unlike Drive, where titles may repeat, the title is the file name here, so the old file
        // of that title is deleted before the rename.
        File target = new File(dir, changeSet.getTitle());
        target.delete();
        return new PendingResult<>(new DriveFileResult(new Status(contents.file.renameTo(target) ? 0 : 1)));
    }

    public PendingResult<DriveApi.MetadataBufferResult> listChildren(GoogleApiClient client) {
        return DriveApi.list(dir, null);
    }

    public static class DriveFileResult implements Result {
        private final Status status;

        DriveFileResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }
}
