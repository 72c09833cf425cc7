/*
 * Plain holder for one contact lookup's result. Every field starts as an empty string, so a result
 * whose setters were never called still returns non-null values.
 */
package net.zenvevia;

/**
 * Result of a contact lookup: name, contact id and photo URI.
 */
public class ContactInfo {
    private String name = "";
    private String contactId = "";
    private String photoUri = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }
}
