package net.zenvevia;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.DriveFolder;

import com.DriveBackupActivity;

public final class DriveUploadDoneCallback implements ResultCallback
{
    final DriveBackupActivity activity;
    private int index;

    DriveUploadDoneCallback(DriveBackupActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * The result is not inspected: the callback for the last pending index marks the local side
     * done whether or not the file was created.
     */
    public void onDriveFileResult(DriveFolder.DriveFileResult result)
    {
        if (this.index == DriveBackupActivity.getPendingFiles(this.activity).length - 1) {
            DriveBackupActivity.getLocalDone(this.activity).set(true);
            DriveBackupActivity.runCheckComplete(this.activity);
        }
    }

    public void onResult(Result result)
    {
        onDriveFileResult((DriveFolder.DriveFileResult) result);
    }
}
