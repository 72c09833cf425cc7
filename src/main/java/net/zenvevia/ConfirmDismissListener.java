/*
 * Click listener for a confirm dialog: it marks the activity signed out and refreshes that state
 * in the UI, then runs the sign-out, and finally dismisses the dialog.
 */
package net.zenvevia;

import android.view.View;

import com.DriveBackupActivity;

public class ConfirmDismissListener implements View.OnClickListener
{
    final DriveBackupActivity activity;
    final MessageDialog dialog;

    public ConfirmDismissListener(DriveBackupActivity activity, MessageDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view)
    {
        DriveBackupActivity.setSignedIn(this.activity, false);
        DriveBackupActivity.refreshSignedOut(this.activity);
        DriveBackupActivity.runSignOut(this.activity);

        this.dialog.dismiss();
    }
}
