package com.google.android.gms.drive;

import java.io.File;

/**
 * Stand-in of a Drive id: names a file of the local Drive folder.
 */
public class DriveId {
    private final File file;

    DriveId(File file) {
        this.file = file;
    }

    public DriveFile asDriveFile() {
        return new DriveFile(file);
    }
}
