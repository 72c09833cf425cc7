package net.zenvevia;

import android.view.View;

/**
 * Cancel button of the usage access dialog: it logs the cancel event with no extra values, then
 * dismisses the dialog.
 */
class UsageAccessCancelListener implements View.OnClickListener {
    final UsageAccessDialog dialog;

    UsageAccessCancelListener(UsageAccessDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        com.analytics.Analytics.logEvent(StringConstants.EVENT_USAGE_ACCESS_CANCEL, null, null);
        this.dialog.dismiss();
    }
}
