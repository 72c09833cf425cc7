package net.zenvevia;

import android.content.Context;

/**
 * Stand-in for the event upload and served config of InstallReportService: that server belongs to
 * an ad service and can't be had here. Events are only logged on the device and never uploaded;
 * the config serves no interval (0, so the service's one-minute floor applies).
 */
public class EventReporter {
    private static final AppLogger logger = AppLoggers.getLogger(ReportConstants.LOG_TAG);
    private static EventReporter instance;
    private final Config config = new Config();

    public static synchronized EventReporter getInstance(Context context) {
        if (instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }

    public void report(String event, String label, long value, Object extra) {
        logger.debug("event " + event + " " + label + " " + value);
    }

    public Config getConfig() {
        return config;
    }

    /** The served reporting settings. */
    public static class Config {
        public long getOfferCheckInterval() {
            return 0L;
        }
    }
}
