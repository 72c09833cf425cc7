/*
 * A synchronized, lazily created singleton that holds no state of its own and writes only through
 * AppLoggers and OfferStore.
 */
package net.zenvevia;

/**
 * Local bookkeeping of installs: an added package is logged, and an offer whose app got installed
 * becomes pending, its install postback due (InstallReportCallback marks it reported).
 */
public class InstallTracker {
    private static InstallTracker instance;

    public static synchronized InstallTracker getInstance() {
        if (instance == null) {
            instance = new InstallTracker();
        }
        return instance;
    }

    public void onPackageAdded(String packageName) {
        AppLoggers.getLogger(ReportConstants.LOG_TAG).debug("installed " + packageName);
    }

    public void onOfferInstalled(OfferInfo offer) {
        // The new status is saved at once through OfferStore, using the application-wide context.
        offer.setStatus(OfferInfo.STATUS_PENDING);
        OfferStore.getInstance(AppContextHolder.getContext()).save(offer);
    }
}
