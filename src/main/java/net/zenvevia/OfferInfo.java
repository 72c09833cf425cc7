/*
 * A plain record that OfferStore turns to and from JSON; only status can change after
 * construction.
 */
package net.zenvevia;

/**
 * An app offer whose install is reported (InstallReportService), kept in OfferStore by its id.
 */
public class OfferInfo {
    /**
     * Stored as plain ints in the JSON; OfferStore's status queries compare against these values.
     */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_CLICKED = 1;
    public static final int STATUS_DOWNLOADED = 2;
    public static final int STATUS_REPORTED = 3;

    private String offerId;
    private String packageName;
    private long startTime;
    private int status;

    public OfferInfo(String offerId, String packageName, long startTime, int status) {
        this.offerId = offerId;
        this.packageName = packageName;
        this.startTime = startTime;
        this.status = status;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changes only this object; the change lasts only after OfferStore.save writes it back under
     * the offer id.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
