/*
 * Holds only string constants. The ACTION_*_SUFFIX values are meant to follow a prefix to form a
 * full action name. KEY_LAST_REPORT_TIME is a stored pref key, so changing its value loses the
 * time saved under the old key.
 */
package net.zenvevia;

/**
 * Names used by InstallReportService: its log tag, action suffixes, worker thread name, the events
 * it reports and the pref key of its last run.
 */
public final class ReportConstants {
    public static final String LOG_TAG = "InstallReport";
    public static final String ACTION_REPORT_SUFFIX = ".action.REPORT_INSTALLS";
    public static final String ACTION_RETRY_SUFFIX = ".action.RETRY_INSTALLS";
    public static final String ACTION_PACKAGE_SUFFIX = ".action.PACKAGE_ADDED";
    public static final String SERVICE_NAME = "InstallReportService";
    public static final String EVENT_PACKAGE_ADDED = "package_added";
    public static final String EVENT_OFFER_NOT_FOUND = "offer_not_found";
    public static final String EVENT_OFFER_EXPIRED = "offer_expired";
    public static final String EVENT_OFFER_INSTALLED = "offer_installed";
    public static final String KEY_LAST_REPORT_TIME = "install_report_last_time";
}
