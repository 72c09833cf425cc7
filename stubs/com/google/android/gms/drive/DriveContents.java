package com.google.android.gms.drive;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in of a Drive file's contents: a file of the local Drive opened for reading, or new
 * contents in a temporary file opened for writing.
 */
public class DriveContents {
    /**
     * Read by DriveFolder.createFile, which moves this file into the Drive folder.
     */
    final File file;
    private final InputStream input;
    private final OutputStream output;

    DriveContents(File file, InputStream input, OutputStream output) {
        this.file = file;
        this.input = input;
        this.output = output;
    }

    public InputStream getInputStream() {
        return input;
    }

    public OutputStream getOutputStream() {
        return output;
    }
}
