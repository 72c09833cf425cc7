/*
 * Holds the column names and the creation SQL for record_contacts_number, which has an _id key
 * plus a number column and a name column, both text.
 */
package net.zenvevia;

public class ContactsTableColumns {
    public static String CONTACTS_NUMBER_COLUMN = "contacts_number";
    public static String CONTACTS_NAME_COLUMN = "contacts_name";
    public static String CREATE_CONTACTS_TABLE_SQL = "CREATE TABLE IF NOT EXISTS record_contacts_number ( _id INTEGER PRIMARY KEY, " +
            CONTACTS_NUMBER_COLUMN +
            " TEXT," +
            CONTACTS_NAME_COLUMN +
            " TEXT);";
}
