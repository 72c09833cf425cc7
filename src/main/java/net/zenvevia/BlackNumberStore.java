/*
 * Keeps a table of phone numbers with display names in RecordDbHelper's database and turns its
 * rows into ConfigPayload items. Callers share one store from getInstance. Each method first
 * checks that the database opened, and does nothing, or returns null from the list read, when it
 * did not. Numbers pass through ContactUtils.stripSpaces on insert, lookup, delete, update and
 * read, so every path uses the same form of a number. Exceptions inside the methods are caught and
 * dropped, so a caller gets no signal that a write failed.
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

public class BlackNumberStore {
    /**
     * Application context, used only to look up the default name string when a number is added
     * without a tag.
     */
    private Context appContext;
    /**
     * Null when opening failed; every public method tests it before it touches the table.
     */
    private SQLiteDatabase database;
    private RecordDbHelper dbHelper;
    /**
     * Shared store handed out by getInstance.
     */
    private static BlackNumberStore instance;

    public static BlackNumberStore getInstance(Context context) {
        // A store whose database failed to open is replaced, so each getInstance call tries to
        // open the database again until it succeeds.
        if (instance == null || instance.database == null) {
            instance = new BlackNumberStore(context);
        }
        return instance;
    }

    /**
     * Only the application context is kept, so the store never holds on to an Activity. Any
     * failure while opening the database is swallowed and leaves database null, which turns every
     * call on this store into a no-op; getInstance then makes a new one.
     */
    public BlackNumberStore(Context context) {
        this.appContext = context.getApplicationContext();
        try {
            if (this.dbHelper == null) {
                this.dbHelper = RecordDbHelper.getInstance(context);
            }
            if (this.database == null) {
                // getReadableDatabase is also used for the writes; SQLiteOpenHelper returns a
                // writable database from it unless the file can only be opened read-only.
                this.database = this.dbHelper.getReadableDatabase();
            }
        } catch (Exception ignored) {

        }
    }

    public void addBlackNumber(ConfigPayload info) {
        Cursor cursor = null;
        if (this.database != null) {
            try {
                String number = ContactUtils.stripSpaces(info.getLabel());
                // An existing row with this number is looked up first; if one exists, nothing is
                // inserted and the stored name stays as it was.
                cursor = this.database.query("record_black_number", new String[]{"*"}, BlackNumberColumns.NUMBER_COLUMN + "=?", new String[]{number}, null, null, null);
                // A null cursor counts as no match, so the insert still runs.
                if (cursor == null || cursor.getCount() <= 0) {
                    this.database.beginTransaction();
                    ContentValues values = new ContentValues();
                    values.put(BlackNumberColumns.NUMBER_COLUMN, number);
                    // TextUtils.isEmpty treats null and "" alike, and either one stores the
                    // R.string.gb resource as the name.
                    if (TextUtils.isEmpty(info.getTag())) {
                        values.put(BlackNumberColumns.NAME_COLUMN, this.appContext.getResources().getString(R.string.gb));
                    } else {
                        values.put(BlackNumberColumns.NAME_COLUMN, info.getTag());
                    }
                    this.database.insert("record_black_number", null, values);
                    this.database.setTransactionSuccessful();
                }
                if (this.database != null) {
                    try {
                        this.database.endTransaction();
                    } catch (Exception e) {
                    }
                }
                // The cursor is closed on the normal path and on the Exception path.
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
                // Throwables that are not Exceptions end the transaction and then propagate to the
                // caller.
                throw th;
            }
        }
    }

    public void deleteBlackNumber(ConfigPayload info) {
        if (this.database != null) {
            try {
                // Uses the same normalization as the insert so that it matches the stored number;
                // a number with no row deletes nothing.
                String number = ContactUtils.stripSpaces(info.getLabel());
                this.database.beginTransaction();
                // Removes every row with this number, although addBlackNumber avoids storing a
                // second one.
                this.database.delete("record_black_number", BlackNumberColumns.NUMBER_COLUMN + "=?", new String[]{number});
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

    public void updateBlackNumberName(ConfigPayload info, String name) {
        if (this.database != null) {
            try {
                String number = ContactUtils.stripSpaces(info.getLabel());
                this.database.beginTransaction();
                ContentValues values = new ContentValues();
                // Only the name column changes. A number with no row updates nothing and is not
                // added.
                values.put(BlackNumberColumns.NAME_COLUMN, name);
                this.database.update("record_black_number", values, BlackNumberColumns.NUMBER_COLUMN + "=?", new String[]{number});
                this.database.setTransactionSuccessful();
            } catch (Exception e) {
                return;
            } finally {
                // This finally block also runs after the return in the catch, so the transaction
                // is ended on failure too.
                this.database.endTransaction();
            }
        }
    }

    /**
     * Returns null when the database is unavailable. Otherwise it returns a list in table order,
     * which is empty when the table has no rows. Every entry has its tick hidden and is not enabled.
     */
    public List<ConfigPayload> getAllBlackNumbers() {
        List<ConfigPayload> dataList = null;
        Cursor cursor = null;
        if (this.database != null) {
            dataList = new ArrayList<>();
            try {
                // Reads all columns of all rows, with no filter and no ordering.
                cursor = this.database.query("record_black_number", new String[]{"*"}, null, null, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        ConfigPayload info = new ConfigPayload();
                        // Stored numbers are normalized again on read, the same way as on write.
                        info.setLabel(ContactUtils.stripSpaces(cursor.getString(cursor.getColumnIndex(BlackNumberColumns.NUMBER_COLUMN))));
                        info.setTag(cursor.getString(cursor.getColumnIndex(BlackNumberColumns.NAME_COLUMN)));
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
                // After an exception the rows collected so far are still returned, so the list can
                // be partial.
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
