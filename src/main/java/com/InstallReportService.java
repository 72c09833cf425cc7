/*
 * An IntentService that handles three actions, each named by this class's package name plus a
 * suffix. The report action and the retry action both lead to reportPendingOffers, but retry runs
 * only while NetworkUtils reports a connection. The package action handles a package event: it
 * looks up a stored offer for the package, reports events and reports the install. Offers are read
 * from and saved to OfferStore, and a last-run timestamp in PrefsUtils throttles bulk reporting.
 * onHandleIntent swallows every exception, so a failure ends that intent quietly.
 */
package com;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.util.Map;

import net.zenvevia.AppLogger;
import net.zenvevia.AppLoggers;
import net.zenvevia.EventReporter;
import net.zenvevia.InstallReportCallback;
import net.zenvevia.InstallTracker;
import net.zenvevia.NetworkUtils;
import net.zenvevia.OfferInfo;
import net.zenvevia.OfferReporter;
import net.zenvevia.OfferStore;
import net.zenvevia.PackageUtils;
import net.zenvevia.PrefsUtils;
import net.zenvevia.ReportConstants;
import net.zenvevia.TimeUtils;

public class InstallReportService extends IntentService {

    /**
     * A shared static logger. reportInstall logs each offer id through it.
     */
    public static final AppLogger logger = AppLoggers.getLogger(ReportConstants.LOG_TAG);
    /**
     * Action strings are built at class load from the package name, so they match only intents
     * built the same way. retryAction is public so other code can pass it to startAction.
     */
    private static final String reportAction = InstallReportService.class.getPackage().getName() + ReportConstants.ACTION_REPORT_SUFFIX;
    public static final String retryAction = InstallReportService.class.getPackage().getName() + ReportConstants.ACTION_RETRY_SUFFIX;
    private static final String packageAction = InstallReportService.class.getPackage().getName() + ReportConstants.ACTION_PACKAGE_SUFFIX;

    public InstallReportService() {
        super(ReportConstants.SERVICE_NAME);
    }

    public InstallReportService(String name) {
        super(name);
    }

    /**
     * Any exception from startService is caught and dropped, so callers never see a failed start.
     */
    public static void startReporting(Context ctx) {
        try {
            Intent intent = new Intent(ctx, InstallReportService.class);
            intent.setAction(reportAction);
            ctx.startService(intent);
        } catch (final Exception ignore) {
        }
    }

    /**
     * A null context or empty action is ignored. Unlike the other starters, this one does not
     * catch exceptions from startService.
     */
    public static void startAction(Context ctx, String action) {
        if (ctx == null) {
            return;
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Intent intent = new Intent(ctx, InstallReportService.class);
        intent.setAction(action);
        ctx.startService(intent);
    }

    /**
     * The framework keys EXTRA_PACKAGE_NAME and EXTRA_REPLACING carry the values. onHandleIntent
     * reads them back with the same keys.
     */
    public static void startPackageEvent(Context ctx, String packageName, boolean update) {
        try {
            Intent intent = new Intent(ctx, InstallReportService.class);
            intent.setAction(packageAction);
            intent.putExtra(Intent.EXTRA_PACKAGE_NAME, packageName);
            intent.putExtra(Intent.EXTRA_REPLACING, update);
            ctx.startService(intent);
        } catch (final Exception ignore) {
        }
    }

    /**
     * The tracker and the added event run for every package. When no offer matches, only the
     * not-found event follows. When an offer matches, the installed event and reportInstall always
     * follow, whether or not the expired event fired first.
     */
    private void handlePackageEvent(String packageName, boolean update) {
        InstallTracker.getInstance().onPackageAdded(packageName);
        EventReporter.getInstance(this).report(ReportConstants.EVENT_PACKAGE_ADDED, packageName, 0l, null);
        OfferInfo offer = OfferStore.getInstance(this).findByPackage(packageName);
        if (offer == null) {
            EventReporter.getInstance(this).report(ReportConstants.EVENT_OFFER_NOT_FOUND, packageName, 0l, null);
        } else {
            long startTime = offer.getStartTime();
            // the configured interval is never shorter than one minute
            long interval = DateUtils.MINUTE_IN_MILLIS;
            long configuredInterval = EventReporter.getInstance(this).getConfig().getOfferCheckInterval();
            // This takes the larger value. A configured 30000 gives 60000, while a configured
            // 300000 stays 300000.
            interval = configuredInterval > interval ? configuredInterval : interval;
            if (TimeUtils.hasElapsed(interval, startTime)) {
                EventReporter.getInstance(this).report(ReportConstants.EVENT_OFFER_EXPIRED, packageName, 0l, null);
            }
            EventReporter.getInstance(this).report(ReportConstants.EVENT_OFFER_INSTALLED, packageName, 0l, null);
            InstallTracker.getInstance().onOfferInstalled(offer);
            reportInstall(offer);

        }

    }

    /**
     * A null map is ignored. For each offer, an install is reported only if its package is
     * currently installed.
     */
    private void reportOffers(Map<String, OfferInfo> offers) {
        if (offers == null) {
            return;
        }
        for (OfferInfo offer : offers.values()) {
            long startTime = offer.getStartTime();
            long interval = DateUtils.MINUTE_IN_MILLIS;
            long configuredInterval = EventReporter.getInstance(this).getConfig().getOfferCheckInterval();
            interval = configuredInterval > interval ? configuredInterval : interval;
            if (TimeUtils.hasElapsed(interval, startTime)) {
            } else {
            }
            if (PackageUtils.isInstalled(this, offer.getPackageName())) {
                reportInstall(offer);
            }
            // Every offer passed in is marked reported and saved, whether or not its package is
            // installed.
            offer.setStatus(OfferInfo.STATUS_REPORTED);
            OfferStore.getInstance(this).save(offer);
            // The stamp is written once per offer, so an empty map leaves the last-run time
            // unchanged.
            saveLastRunTime();
        }
    }

    /**
     * The callback gets this service and the offer. Exceptions from OfferReporter are printed and
     * then dropped, so the next offer still gets processed.
     */
    private void reportInstall(OfferInfo offer) {
        String offerId = offer.getOfferId();
        logger.debug(" reportInstallApp offer start:" + offerId);
        try {
            OfferReporter.reportInstall(offerId, new InstallReportCallback(this, offer), InstallReportService.this);
        } catch (final Exception ignore) {
            ignore.printStackTrace();
        }
    }

    private void runReportAll() {
        reportPendingOffers();
    }

    /**
     * Connectivity is checked here and checked again inside reportPendingOffers.
     */
    private void runRetryIfNetwork() {
        if (NetworkUtils.isConnected(this)) {
            reportPendingOffers();
        }
    }

    /**
     * The throttle reads the stamp that only reportOffers writes. If no clicked or downloaded
     * offers are ever processed, it stays at its default of 0. Pending offers are reported with no
     * install check and no status change, and then the clicked and downloaded maps go through
     * reportOffers.
     */
    private void reportPendingOffers() {
        if (NetworkUtils.isConnected(this)) {
            if (!TimeUtils.hasElapsed(20000L, getLastRunTime())) {
                return;
            }
            Map<String, OfferInfo> offerMap = OfferStore.getInstance(this).getPendingOffers();
            if (offerMap != null) {
                for (OfferInfo offer : offerMap.values()) {
                    reportInstall(offer);
                }
            }
            reportOffers(OfferStore.getInstance(this).getClickedOffers());
            reportOffers(OfferStore.getInstance(this).getDownloadedOffers());
        }
    }

    void saveLastRunTime() {
        PrefsUtils.putLong(this, ReportConstants.KEY_LAST_REPORT_TIME, System.currentTimeMillis());
    }

    /**
     * Returns 0 when no report time has been saved.
     */
    long getLastRunTime() {
        return PrefsUtils.getLong(this, ReportConstants.KEY_LAST_REPORT_TIME, 0l);
    }

    /**
     * A null intent leaves action null, and no equals call matches null, so nothing runs.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (logger.isDebugEnabled()) {
        }
        try {
            String action = null;
            if (intent != null) {
                action = intent.getAction();
            }

            if (reportAction.equals(action)) {
                runReportAll();
            } else if (retryAction.equalsIgnoreCase(action)) {
                runRetryIfNetwork();
            } else if (packageAction.equals(action)) {
                // packageName is null if the extra is missing, and that null is passed straight to
                // handlePackageEvent.
                String packageName = intent.getStringExtra(Intent.EXTRA_PACKAGE_NAME);
                boolean update = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                handlePackageEvent(packageName, update);

            }
        } catch (final Exception ignore) {
        }
    }
}
