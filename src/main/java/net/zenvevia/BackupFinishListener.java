/*
 * Click listener that closes the backup activity by calling finish on it, whatever view was
 * clicked.
 */
package net.zenvevia;

import android.view.View;

import com.DriveBackupActivity;

public class BackupFinishListener implements View.OnClickListener
{
    final DriveBackupActivity activity;

    public BackupFinishListener(DriveBackupActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.finish();
    }
}
