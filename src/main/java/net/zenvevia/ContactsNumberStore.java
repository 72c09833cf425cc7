/*
 * Manages the record_contacts_number table of phone numbers and names and hands its rows out as
 * ConfigPayload items. Each method checks the shared database field and then runs one query or
 * write, catching and dropping any exception. Inserts skip a number that is already present. A
 * null or empty tag is stored as the R.string.gb resource. Numbers go through
 * ContactUtils.stripSpaces on every write, lookup and read, so all rows are keyed by that one
 * form.
 */
package net.zenvevia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import beltanor.call.recorder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared access to the record_contacts_number table through RecordDbHelper's database. Apart from
 * the column names, it behaves like BlackNumberStore, except that getAllContactsNumbers never
 * returns null and getInstance tries again to open a database that failed to open.
 */
public class ContactsNumberStore {
    /**
     * Application context, kept only to read the default name resource.
     */
    private Context appContext;
    /**
     * Left null if the helper could not open the database; every method returns early in that
     * case.
     */
    private SQLiteDatabase database;
    private RecordDbHelper dbHelper;
    /**
     * Shared store handed out by getInstance.
     */
    private static ContactsNumberStore instance;

    public static ContactsNumberStore getInstance(Context context) {
        // A missing store or one without a database is rebuilt, which retries the open on each
        // call until it works.
        if (instance == null || instance.database == null) {
            instance = new ContactsNumberStore(context);
        }
        return instance;
    }

    /**
     * Only the application context is kept. If the database fails to open, the error is swallowed
     * and database stays null, so every call on this store does nothing; getInstance then makes a
     * new one.
     */
    public ContactsNumberStore(Context context) {
        this.appContext = context.getApplicationContext();
        try {
            if (this.dbHelper == null) {
                this.dbHelper = RecordDbHelper.getInstance(context);
            }
            if (this.database == null) {
                // This database is also used for the inserts, updates and deletes;
                // SQLiteOpenHelper hands out a writable one here unless only read-only access is
                // possible.
                this.database = this.dbHelper.getReadableDatabase();
            }
        } catch (Exception ignored) {

        }
    }

    public void addContactsNumber(ConfigPayload info) {
        Cursor cursor = null;
        if (this.database != null) {
            try {
                String number = ContactUtils.stripSpaces(info.getLabel());
                // Checks for this number first, so adding a number that is already stored changes
                // nothing, not even its name.
                cursor = this.database.query("record_contacts_number", new String[]{"*"}, ContactsTableColumns.CONTACTS_NUMBER_COLUMN+"=?", new String[]{number}, null, null, null);
                // A null cursor is treated as no match and the row is still inserted.
                if (cursor == null || cursor.getCount() <= 0) {
                    this.database.beginTransaction();
                    ContentValues values = new ContentValues();
                    values.put(ContactsTableColumns.CONTACTS_NUMBER_COLUMN, number);
                    // A null or empty tag falls back to the R.string.gb resource as the stored
                    // name.
                    if (TextUtils.isEmpty(info.getTag())) {
                        values.put(ContactsTableColumns.CONTACTS_NAME_COLUMN, this.appContext.getResources().getString(R.string.gb));
                    } else {
                        values.put(ContactsTableColumns.CONTACTS_NAME_COLUMN, info.getTag());
                    }
                    this.database.insert("record_contacts_number", null, values);
                    this.database.setTransactionSuccessful();
                }
                if (this.database != null) {
                    try {
                        this.database.endTransaction();
                    } catch (Exception e) {
                    }
                }
                // The cursor is closed on the normal path and on the Exception path alike.
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                if (this.database != null) {
                    try {
                        this.database.endTransaction();
                    } catch (Exception ignored) {
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (this.database != null) {
                    try {
                        this.database.endTransaction();
                    } catch (Exception ignored) {
                    }
                }
                // Non-Exception throwables end the transaction and are passed on to the caller.
                throw th;
            }
        }
    }

    public void deleteContactsNumber(ConfigPayload info) {
        if (this.database != null) {
            try {
                // Normalized the same way as on insert so the WHERE clause matches the stored
                // form; an unknown number deletes nothing.
                String number = ContactUtils.stripSpaces(info.getLabel());
                this.database.beginTransaction();
                // Deletes every row with this number, although the insert path avoids adding a
                // second one.
                this.database.delete("record_contacts_number",ContactsTableColumns.CONTACTS_NUMBER_COLUMN+ "=?", new String[]{number});
                this.database.setTransactionSuccessful();
                if (this.database != null) {
                    try {
                        this.database.endTransaction();
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                if (this.database != null) {
                    try {
                        this.database.endTransaction();
                    } catch (Exception ignored) {
                    }
                }
            } catch (Throwable th) {
                if (this.database != null) {
                    try {
                        this.database.endTransaction();
                    } catch (Exception ignored) {
                    }
                }
                throw th;
            }
        }
    }

    public void updateContactsNumberName(ConfigPayload info, String name) {
        if (this.database != null) {
            try {
                String number = ContactUtils.stripSpaces(info.getLabel());
                this.database.beginTransaction();
                ContentValues values = new ContentValues();
                // Only the name is replaced; an unknown number changes no rows and is not
                // inserted.
                values.put(ContactsTableColumns.CONTACTS_NAME_COLUMN, name);
                this.database.update("record_contacts_number", values, ContactsTableColumns.CONTACTS_NUMBER_COLUMN + "=?", new String[]{number});
                this.database.setTransactionSuccessful();
            } catch (Exception e) {
                return;
            } finally {
                // Runs even after the return in the catch, so the transaction is ended on the
                // failure path as well.
                this.database.endTransaction();
            }
        }
    }

    /**
     * Unlike the black-number list, this returns an empty list rather than null when the database
     * is unavailable. Entries come back in table order, tick hidden and not enabled.
     */
    public List<ConfigPayload> getAllContactsNumbers() {
        List<ConfigPayload> dataList = new ArrayList<>();
        Cursor cursor = null;
        if (this.database != null) {

            try {
                // Unfiltered and unordered read of all rows.
                cursor = this.database.query("record_contacts_number", new String[]{"*"}, null, null, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        ConfigPayload info = new ConfigPayload();
                        // Numbers read back are passed through the same normalization that is used
                        // on write.
                        info.setLabel(ContactUtils.stripSpaces(cursor.getString(cursor.getColumnIndex(ContactsTableColumns.CONTACTS_NUMBER_COLUMN))));
                        info.setTag(cursor.getString(cursor.getColumnIndex(ContactsTableColumns.CONTACTS_NAME_COLUMN)));
                        info.setTickHidden(true);
                        info.setEnabled(false);
                        dataList.add(info);
                        cursor.moveToNext();
                    }
                }
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                // If an exception occurs partway through, the method still returns the list with
                // the rows read before it.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
                throw th;
            }

        }
        return dataList;
    }
}
