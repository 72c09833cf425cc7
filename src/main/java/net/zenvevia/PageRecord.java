/*
 * A plain holder of getters and setters whose generic field names carry the call data listed
 * above. The names say nothing of the meaning, so read each field through that mapping before
 * using it.
 */
package net.zenvevia;

/**
 * One call recording: number (name), contact name (title), contact id (summary), photo URI
 * (description), session id = file name (label), call type (pageIndex), favourite (pageSize),
 * duration ms (timestamp), start ms (modifiedAt), cloud state (priority), user note (note) and
 * index letter (extra, not stored).
 */
public class PageRecord {
    /**
     * The phone number.
     */
    private String name;
    private String title;
    private String summary;
    private String description;
    /**
     * Session id, which is also the recording's file name.
     */
    private String label;
    /**
     * Holds the call type code, not a page number.
     */
    private int pageIndex;
    /**
     * Holds the favourite flag as an int, not a size.
     */
    private int pageSize;
    /**
     * Call duration in milliseconds despite the name; a 90-second call stores 90000.
     */
    private long timestamp;
    /**
     * Call start time in milliseconds, not a last-modified time.
     */
    private long modifiedAt;
    /**
     * Cloud state code, not a sort priority.
     */
    private int priority;
    private String note;
    /**
     * Index letter for grouping; it isn't stored, so it has to be set again after loading.
     */
    private String extra;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
