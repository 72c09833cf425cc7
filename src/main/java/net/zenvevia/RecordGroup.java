/*
 * A plain mutable bean with no logic beyond getters and setters, so nothing checks which fields
 * suit a header row and which suit a contact row. Every field starts at null or false until a
 * setter fills it.
 */
package net.zenvevia;

/**
 * One row of the grouped record list: a letter header (enabled, letter in description) or a
 * contact with its records (name = number, title = contact name, comment = sort key).
 */
public class RecordGroup {
    private String name;
    private String title;
    private String description;
    private boolean enabled;
    private String comment;
    /**
     * Null until setItems is called. The getter returns the same list object it was given, so
     * changes made through either reference show in both.
     */
    private java.util.List<PageRecord> items;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public java.util.List<PageRecord> getItems() {
        return items;
    }

    public void setItems(java.util.List<PageRecord> items) {
        this.items = items;
    }
}
