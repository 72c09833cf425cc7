package net.zenvevia;

import com.DriveBackupActivity;

/**
 * Runnable that calls runSyncRecordings on the backup activity when run.
 */
public class RefreshRunnable implements Runnable
{
    final DriveBackupActivity activity;

    public RefreshRunnable(DriveBackupActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        DriveBackupActivity.runSyncRecordings(this.activity);
    }
}
