package net.zenvevia;

/**
 * Result of a contact lookup: name (note), contact id (label), photo URI (code).
 */
public class ContactInfo {
    private String note = "";
    private String label = "";
    private String code = "";

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
