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
     * A file that was not created sends message 1 and is not counted; the last upload to finish,
     * whatever its index, marks the local side done.
     */
    public void onDriveFileResult(DriveFolder.DriveFileResult result)
    {
        if (!result.getStatus().isSuccess()) {
            this.activity.handler.sendEmptyMessage(1);
        } else if (DriveBackupActivity.countUploadDone(this.activity) == 0) {
            DriveBackupActivity.getLocalDone(this.activity).set(true);
            DriveBackupActivity.runCheckComplete(this.activity);
        }
    }

    public void onResult(Result result)
    {
        onDriveFileResult((DriveFolder.DriveFileResult) result);
    }
}
