package net.zenvevia;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import com.DriveBackupActivity;

/**
 * Result callback that refreshes the activity's signed-out state when a status arrives. It does
 * not check whether the status reports success.
 */
public class StatusResultCallback implements ResultCallback
{
    final DriveBackupActivity activity;

    public StatusResultCallback(DriveBackupActivity activity)
    {
        this.activity = activity;
    }

    public void onStatus(Status status)
    {
        DriveBackupActivity.refreshSignedOut(this.activity);
    }

    public void onResult(Result result)
    {
        onStatus((Status) result);
    }
}
