package net.zenvevia;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.widget.TextView;

import beltanor.call.recorder.R;

import com.DriveBackupActivity;

/**
 * Handles result codes on the backup activity. Every message first closes the progress dialog if
 * it is showing. Codes 0 and 1 each show a short, centered snackbar with their own text over the
 * list container, and codes 1 and 2 set lastCleanupKey in Prefs. Code 1 is sent by the failure
 * paths of the catalog, download and upload callbacks, and code 2 by CloudSyncRunnable.
 */
public class ResultMessageHandler extends Handler
{
    final DriveBackupActivity activity;

    public ResultMessageHandler(DriveBackupActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        // This runs for any code, including ones with no branch below, so the dialog closes on
        // every result.
        if (DriveBackupActivity.getProgressDialog(this.activity) != null && DriveBackupActivity.getProgressDialog(this.activity).isShowing()) {
            DriveBackupActivity.getProgressDialog(this.activity).dismiss();
        }

        if (msg.what == 0) {
            final Snackbar s = Snackbar.make(DriveBackupActivity.getListContainer(this.activity), R.string.br, Snackbar.LENGTH_SHORT);
            // The snackbar's text view is found through the support library's snackbar_text id so
            // it can be recolored and centered.
            TextView textView = (TextView) s.getView().findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(this.activity.getResources().getColor(R.color.ff));
            textView.setGravity(Gravity.CENTER);
            s.show();
        } else if (msg.what == 1) {
            final Snackbar s2 = Snackbar.make(DriveBackupActivity.getListContainer(this.activity), R.string.cl, Snackbar.LENGTH_SHORT);
            TextView textView2 = (TextView) s2.getView().findViewById(android.support.design.R.id.snackbar_text);
            textView2.setTextColor(this.activity.getResources().getColor(R.color.ff));
            textView2.setGravity(Gravity.CENTER);
            s2.show();
            Prefs.setBoolean(StringConstants.lastCleanupKey, true);
        } else if (msg.what == 2) {
            // Code 2 shows nothing and only records the flag.
            Prefs.setBoolean(StringConstants.lastCleanupKey, true);
        }
    }
}
