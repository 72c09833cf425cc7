package net.zenvevia;

import android.view.View;

/**
 * Confirm button of the usage access dialog: it logs the confirm event, opens the usage access
 * settings, then dismisses the dialog.
 */
class UsageAccessConfirmListener implements View.OnClickListener {
    final UsageAccessDialog dialog;

    UsageAccessConfirmListener(UsageAccessDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        com.analytics.Analytics.logEvent(StringConstants.EVENT_USAGE_ACCESS_CONFIRM, null, null);
        this.dialog.openUsageSettings();
        this.dialog.dismiss();
    }
}
