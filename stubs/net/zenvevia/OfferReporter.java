package net.zenvevia;

import android.content.Context;

/**
 * Stand-in for the install postback of an offer: its server belongs to an ad service and can't be
 * had here. The postback is only logged, and the callback always gets a failure, so the offer stays
 * pending.
 */
public class OfferReporter {
    public static void reportInstall(String offerId, InstallReportCallback callback, Context context) {
        AppLoggers.getLogger(ReportConstants.LOG_TAG).debug("no offer server: postback " + offerId + " not sent");
        callback.onFailure(offerId, -1, "no offer server", null);
    }
}
