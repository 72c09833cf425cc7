/*
 * Mutable bean for one row in a number list or the contact picker; ContactPickerActivity reads
 * enabled to decide whether every displayed row is ticked.
 */
package net.zenvevia;

/**
 * One entry of a number list or the contact picker: number (label), name (tag), index letter
 * (note), hidden tick (tickHidden) and ticked (enabled).
 */
public class ConfigPayload {
    /**
     * All fields start as null or false and no setter checks its input, so readers must allow a
     * null label, tag or note.
     */
    private String label;
    private String tag;
    private String note;
    private boolean tickHidden;
    private boolean enabled;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isTickHidden() {
        return tickHidden;
    }

    public void setTickHidden(boolean tickHidden) {
        this.tickHidden = tickHidden;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
