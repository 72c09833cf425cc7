package net.zenvevia;

import android.view.View;

class UsageAccessConfirmListener implements View.OnClickListener {
    final UsageAccessDialog dialog;

    UsageAccessConfirmListener(UsageAccessDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Logs the event before opening settings, then dismisses whether or not settings opened.
     */
    public void onClick(View v) {
        com.analytics.Analytics.logEvent(StringConstants.constantText37, null, null);
        this.dialog.openUsageSettings();
        this.dialog.dismiss();
    }
}
