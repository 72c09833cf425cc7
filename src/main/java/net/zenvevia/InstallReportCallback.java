/*
 * Extends ObjectCallback with the two outcomes of the postback request; both act on the single
 * OfferInfo given at construction.
 */
package net.zenvevia;

import android.content.Context;

/**
 * The answer to an offer's install postback (OfferReporter). It may come after InstallReportService
 * has stopped, so it keeps only the application context. Success marks the offer reported and saves
 * it; a failure leaves it pending for the next run.
 */
public class InstallReportCallback extends ObjectCallback {
    private final Context appContext;
    private final OfferInfo offer;

    public InstallReportCallback(Context context, OfferInfo offer) {
        this.appContext = context.getApplicationContext();
        this.offer = offer;
    }

    public void onSuccess(Object result) {
        // The status is set on the held object before saving, so the stored copy carries REPORTED.
        offer.setStatus(OfferInfo.STATUS_REPORTED);
        OfferStore.getInstance(appContext).save(offer);
    }

    public void onFailure(Object request, int code, String message, Object error) {
        // Only logs, under ReportConstants.LOG_TAG; the offer's status and its stored copy stay as
        // they were.
        AppLoggers.getLogger(ReportConstants.LOG_TAG).debug("postback " + offer.getOfferId() + " failed: " + message);
    }
}
