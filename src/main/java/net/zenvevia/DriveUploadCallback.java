/*
 * Runs when new Drive contents are ready. It streams the local file into them and then requests
 * the file in the root folder, handing the index on to DriveUploadDoneCallback, which deals with
 * the finish. Any failure on the way sends message 1 to the activity's handler instead, and that
 * path creates no file.
 */
package net.zenvevia;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.MetadataChangeSet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.DriveBackupActivity;

/**
 * Copies a local file into new Drive contents, then creates it in the root folder as a starred
 * file named after the local file.
 */
public final class DriveUploadCallback implements ResultCallback
{
    final DriveBackupActivity activity;
    private File sourceFile;
    /**
     * The position of this file in the upload batch, passed on unchanged to the done callback.
     */
    private int index;

    private DriveUploadCallback(DriveBackupActivity activity, File sourceFile, int index) {
        this.activity = activity;
        this.sourceFile = sourceFile;
        this.index = index;
    }

    public DriveUploadCallback(DriveBackupActivity activity, File sourceFile, int index, BackupFinishListener listener)
    {
        this(activity, sourceFile, index);
    }

    public void onDriveContentsResult(DriveApi.DriveContentsResult result)
    {
        if (result.getStatus().isSuccess()) {
            DriveContents driveContents = result.getDriveContents();
            OutputStream outputStream = driveContents.getOutputStream();
            BufferedOutputStream bufferedOutput = new BufferedOutputStream(outputStream);

            try {
                // FileInputStream throws FileNotFoundException, an IOException, when the file is
                // missing or unreadable; control then goes to the catch below.
                BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(this.sourceFile));

                if (inputStream != null) {
                    // Copies in 8 KB chunks until read returns -1.
                    byte[] buffer = new byte[8192];

                    while (true) {
                        int n = inputStream.read(buffer);
                        if (n == -1) {
                            break;
                        }
                        bufferedOutput.write(buffer, 0, n);
                    }

                    inputStream.close();
                }

                // The stream is closed before createFile, so the contents are fully written when
                // the file is created.
                bufferedOutput.close();

                MetadataChangeSet metadataChangeSet = new MetadataChangeSet.Builder().setTitle(this.sourceFile.getName()).setStarred(true).build();
                // The Drive client comes from the activity both for the root-folder lookup and for
                // createFile. The creation result goes to DriveUploadDoneCallback with the same
                // index.
                Drive.DriveApi.getRootFolder(DriveBackupActivity.getDriveClient(this.activity)).createFile(DriveBackupActivity.getDriveClient(this.activity), metadataChangeSet, driveContents).setResultCallback(new DriveUploadDoneCallback(this.activity, this.index));
            } catch (IOException e) {
                // Whatever the index: the file is not counted as uploaded, so no success follows.
                this.activity.handler.sendEmptyMessage(1);
            }
        } else {
            // A failed contents request sends message 1 whatever the index.
            this.activity.handler.sendEmptyMessage(1);
        }
    }

    /**
     * This is the ResultCallback entry point; the cast assumes the pending result came from a
     * new-contents request.
     */
    public void onResult(Result result)
    {
        onDriveContentsResult((DriveApi.DriveContentsResult) result);
    }
}
