package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.query.Query;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the Drive API's entry points, over the local folder of Drive: new contents are
 * written to a temporary file, and a query or a listing reads the folder.
 */
public class DriveApi {

    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
        try {
            // The temp file stays in the cache dir until DriveFolder.createFile moves it into the
            // Drive folder; contents never passed there stay behind.
            File file = File.createTempFile("contents", null, client.getContext().getCacheDir());
            return new PendingResult<>(new DriveContentsResult(new Status(0), new DriveContents(file, null, new FileOutputStream(file))));
        } catch (IOException e) {
            return new PendingResult<>(new DriveContentsResult(new Status(1), null));
        }
    }

    public DriveFolder getRootFolder(GoogleApiClient client) {
        return new DriveFolder(Drive.folder(client));
    }

    public PendingResult<MetadataBufferResult> query(GoogleApiClient client, Query query) {
        return list(Drive.folder(client), query);
    }

    static PendingResult<MetadataBufferResult> list(File dir, Query query) {
        List<Metadata> found = new ArrayList<>();
        File[] files = dir.listFiles();
        // A folder that listFiles() cannot read gives an empty result with success status; only
        // names directly in the folder are matched, none in subfolders.
        for (int i = 0; files != null && i < files.length; i++) {
            if (query == null || query.matches(files[i].getName())) {
                found.add(new Metadata(files[i]));
            }
        }
        return new PendingResult<>(new MetadataBufferResult(new MetadataBuffer(found)));
    }

    public static class DriveContentsResult implements Result {
        private final Status status;
        private final DriveContents contents;

        DriveContentsResult(Status status, DriveContents contents) {
            this.status = status;
            this.contents = contents;
        }

        public Status getStatus() {
            return status;
        }

        public DriveContents getDriveContents() {
            return contents;
        }
    }

    public static class MetadataBufferResult implements Result {
        private final MetadataBuffer buffer;

        MetadataBufferResult(MetadataBuffer buffer) {
            this.buffer = buffer;
        }

        public Status getStatus() {
            return new Status(0);
        }

        public MetadataBuffer getMetadataBuffer() {
            return buffer;
        }
    }
}
