package net.zenvevia;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;

import java.io.File;

import com.DriveBackupActivity;

public class DriveFileCheckCallback implements ResultCallback
{
    final DriveBackupActivity activity;
    final File file;
    final int index;

    public DriveFileCheckCallback(DriveBackupActivity activity, File file, int index)
    {
        this.activity = activity;
        this.file = file;
        this.index = index;
    }

    /**
     * On success with matches, the existing remote file goes to skipUploadedFile. On success
     * with no matches, new contents are requested to upload the file. On failure, message 1 is
     * sent.
     */
    public void onMetadataResult(DriveApi.MetadataBufferResult metadataBufferResult)
    {
        if (metadataBufferResult.getStatus().isSuccess()) {
            if (metadataBufferResult.getMetadataBuffer().getCount() != 0) {
                DriveBackupActivity.skipUploadedFile(this.activity, metadataBufferResult, file, index);
            } else {
                Drive.DriveApi.newDriveContents(DriveBackupActivity.getDriveClient(this.activity)).setResultCallback(new DriveUploadCallback(this.activity, this.file, this.index, null));
            }
        } else {
            this.activity.handler.sendEmptyMessage(1);
        }
    }

    public void onResult(Result result)
    {
        onMetadataResult((DriveApi.MetadataBufferResult) result);
    }
}
