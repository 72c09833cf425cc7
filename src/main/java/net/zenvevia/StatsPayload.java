/*
 * A plain mutable bean with no checks. Strings default to null and timestamp and count to 0 until
 * their setters are called.
 */
package net.zenvevia;

/**
 * One missed-call row: number (label), contact name (note), time (timestamp), calls (count).
 */
public class StatsPayload {
    private String label;
    private String note;
    private long timestamp;
    private int count;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
