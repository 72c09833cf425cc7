/*
 * Stores call records in record_pro_table and reads them back as PageRecord objects. session_id is
 * the key for every update and delete. All callers share one instance from getInstance, which
 * holds the database opened through RecordDbHelper. Each method checks that field first and does
 * nothing, returns an empty list or returns null when it is missing. Every write runs in its own
 * transaction and its exceptions are caught and dropped. The two readers fill a PageRecord the
 * same way and lower a negative cloud type to 0.
 */
package net.zenvevia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for record_pro_table. PageRecord fields map to columns by position rather than by
 * name: name to phone_number, title to contact_name, summary to contact_id, description to
 * contact_uri, label to session_id, pageIndex to record_type, pageSize to is_featured, timestamp
 * to record_interval, modifiedAt to record_time, and priority to record_cloud_type. addRecord and
 * both readers must keep this mapping in step.
 */
public class RecordDao {
    private Context appContext;
    private SQLiteDatabase database;
    private RecordDbHelper dbHelper;
    private static RecordDao instance;

    public static RecordDao getInstance(Context context) {
        // Only a missing instance is rebuilt. A DAO whose database failed to open stays in place
        // with a null database, and every call on it does nothing.
        if (instance == null) {
            instance = new RecordDao(context);
        }
        return instance;
    }

    public RecordDao(Context context) {
        this.appContext = context.getApplicationContext();
        try {
            if (this.dbHelper == null) {
                this.dbHelper = RecordDbHelper.getInstance(context);
            }
            if (this.database == null) {
                // Writes also go through this handle; SQLiteOpenHelper returns a writable database
                // here unless the file can only be opened read-only.
                this.database = this.dbHelper.getReadableDatabase();
            }
        } catch (Exception e) {
        }
    }

    public void addRecord(PageRecord info) {
        if (this.database != null) {
            try {
                this.database.beginTransaction();
                ContentValues values = new ContentValues();
                values.put(RecordColumns.PHONE_NUMBER_COLUMN, info.getName());
                values.put(RecordColumns.CONTACT_NAME_COLUMN, info.getTitle());
                values.put(RecordColumns.CONTACT_ID_COLUMN, info.getSummary());
                values.put(RecordColumns.CONTACT_URI_COLUMN, info.getDescription());
                values.put(RecordColumns.SESSION_ID_COLUMN, info.getLabel());
                values.put(RecordColumns.RECORD_TYPE_COLUMN, Integer.valueOf(info.getPageIndex()));
                values.put(RecordColumns.IS_FEATURED_COLUMN, Integer.valueOf(info.getPageSize()));
                values.put(RecordColumns.RECORD_INTERVAL_COLUMN, Long.valueOf(info.getTimestamp()));
                values.put(RecordColumns.RECORD_TIME_COLUMN, Long.valueOf(info.getModifiedAt()));
                values.put(RecordColumns.RECORD_CLOUD_TYPE_COLUMN, Integer.valueOf(info.getPriority()));
                // The note goes to record_notes and is read back from the same column.
                values.put(RecordColumns.RECORD_NOTES_COLUMN, info.getNote());
                // There is no duplicate check or unique key on session_id, so two records with one
                // session id are both stored, and later updates and deletes by that id affect
                // both.
                this.database.insert("record_pro_table", null, values);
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
                    } catch (Exception e2) {
                    }
                }
            } catch (Throwable th) {
                if (this.database != null) {
                    try {
                        this.database.endTransaction();
                    } catch (Exception e4) {
                    }
                }
                throw th;
            }
        }
    }

    public void updateRecordCloudType(String sessionId, int cloudType) {
        if (this.database != null) {
            try {
                this.database.beginTransaction();
                ContentValues values = new ContentValues();
                values.put(RecordColumns.RECORD_CLOUD_TYPE_COLUMN, Integer.valueOf(cloudType));
                // Sets the cloud type on every row with this session id; an unknown id updates
                // nothing.
                this.database.update("record_pro_table", values, RecordColumns.SESSION_ID_COLUMN + "=?", new String[]{sessionId});
                this.database.setTransactionSuccessful();
            } catch (Exception e) {
                return;
            } finally {
                // The finally block runs even after the catch returns, so the transaction is ended
                // on success and on failure.
                this.database.endTransaction();
            }
        }
    }

    public void updateRecordFeatured(String sessionId, int featured) {
        if (this.database != null) {
            try {
                this.database.beginTransaction();
                ContentValues values = new ContentValues();
                values.put(RecordColumns.IS_FEATURED_COLUMN, Integer.valueOf(featured));
                // Sets is_featured, which the featured query in getRecordsPage checks with =1, so
                // any other value drops the record from that list.
                this.database.update("record_pro_table", values, RecordColumns.SESSION_ID_COLUMN + "=?", new String[]{sessionId});
                this.database.setTransactionSuccessful();
            } catch (Exception e) {
                return;
            } finally {
                this.database.endTransaction();
            }
        }
    }

    public void deleteRecordBySession(String sessionId) {
        if (this.database != null) {
            try {
                this.database.beginTransaction();
                this.database.delete("record_pro_table", RecordColumns.SESSION_ID_COLUMN + "=?", new String[]{sessionId});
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
                    } catch (Exception e2) {
                    }
                }
            } catch (Throwable th) {
                if (this.database != null) {
                    try {
                        this.database.endTransaction();
                    } catch (Exception e4) {
                    }
                }
                throw th;
            }
        }
    }

    public void updateRecordNotes(String sessionId, String notes) {
        if (this.database != null) {
            try {
                this.database.beginTransaction();
                ContentValues values = new ContentValues();
                values.put(RecordColumns.RECORD_NOTES_COLUMN, notes);
                // Replaces the notes of all rows with this session id; passing null puts NULL in
                // the column.
                this.database.update("record_pro_table", values, RecordColumns.SESSION_ID_COLUMN + "=?", new String[]{sessionId});
                this.database.setTransactionSuccessful();
            } catch (Exception e) {
                return;
            } finally {
                this.database.endTransaction();
            }
        }
    }

    public void deleteRecord(PageRecord info) {
        if (this.database != null) {
            try {
                this.database.beginTransaction();
                // Performs the same delete as deleteRecordBySession, using the record's label,
                // which the insert stored as session_id.
                this.database.delete("record_pro_table", RecordColumns.SESSION_ID_COLUMN + "=?", new String[]{info.getLabel()});
                this.database.setTransactionSuccessful();
                if (this.database != null) {
                    try {
                        this.database.endTransaction();
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e2) {
                if (this.database != null) {
                    try {
                        this.database.endTransaction();
                    } catch (Exception e3) {
                    }
                }
            } catch (Throwable th) {
                if (this.database != null) {
                    try {
                        this.database.endTransaction();
                    } catch (Exception e4) {
                    }
                }
                throw th;
            }
        }
    }

    public List<PageRecord> getRecordsPage(int pageSize, int pageIndex) {
        List<PageRecord> dataList = new ArrayList<>();
        Cursor cursor = null;
        if (this.database != null) {
            try {
                // pageIndex chooses a filter, not a page: 0 returns all records, 1 returns those
                // with record_type 1, 2 returns those with record_type 0, and any other value
                // returns only featured ones.
                if (pageIndex == 0) {
                    cursor = this.database.rawQuery(RecordColumns.QUERY_ALL_SQL, null);
                } else if (pageIndex == 1) {
                    cursor = this.database.rawQuery(RecordColumns.QUERY_TYPE_ONE_SQL, null);
                } else if (pageIndex == 2) {
                    cursor = this.database.rawQuery(RecordColumns.QUERY_TYPE_ZERO_SQL, null);
                } else {
                    cursor = this.database.rawQuery(RecordColumns.QUERY_FEATURED_SQL, null);
                }
                // No matching rows leaves the list empty, and the empty list is returned.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    while (true) {
                        if (cursor.isAfterLast()) {
                            break;
                        }
                        PageRecord info = new PageRecord();
                        info.setName(cursor.getString(cursor.getColumnIndex(RecordColumns.PHONE_NUMBER_COLUMN)));
                        info.setTitle(cursor.getString(cursor.getColumnIndex(RecordColumns.CONTACT_NAME_COLUMN)));
                        info.setSummary(cursor.getString(cursor.getColumnIndex(RecordColumns.CONTACT_ID_COLUMN)));
                        info.setDescription(cursor.getString(cursor.getColumnIndex(RecordColumns.CONTACT_URI_COLUMN)));
                        info.setLabel(cursor.getString(cursor.getColumnIndex(RecordColumns.SESSION_ID_COLUMN)));
                        info.setPageIndex(cursor.getInt(cursor.getColumnIndex(RecordColumns.RECORD_TYPE_COLUMN)));
                        info.setPageSize(cursor.getInt(cursor.getColumnIndex(RecordColumns.IS_FEATURED_COLUMN)));
                        // record_interval is read with getInt and then widened to long, while
                        // record_time is read as a full long.
                        info.setTimestamp((long) cursor.getInt(cursor.getColumnIndex(RecordColumns.RECORD_INTERVAL_COLUMN)));
                        info.setModifiedAt(cursor.getLong(cursor.getColumnIndex(RecordColumns.RECORD_TIME_COLUMN)));
                        info.setPriority(cursor.getInt(cursor.getColumnIndex(RecordColumns.RECORD_CLOUD_TYPE_COLUMN)));
                        info.setNote(cursor.getString(cursor.getColumnIndex(RecordColumns.RECORD_NOTES_COLUMN)));
                        // A negative cloud type stays in the row but is read back as 0; for
                        // example, a stored -1 returns priority 0.
                        if (info.getPriority() < 0) {
                            info.setPriority(0);
                        }
                        dataList.add(info);
                        cursor.moveToNext();
                        // pageSize -1 means no limit; any other value stops reading once the list
                        // holds that many items. With pageSize 3 and five matching rows, the
                        // newest three are returned. The check runs after each add, so a pageSize
                        // of 0 or any other negative value never matches and every row is
                        // returned.
                        if (pageSize != -1 && pageSize == dataList.size()) {
                            break;
                        }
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
                // After an exception the rows gathered so far are still returned.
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

    public PageRecord getRecordBySession(String sessionId) {
        Cursor cursor = null;
        PageRecord record = null;
        if (this.database == null) {
            return null;
        }
        try {
            record = new PageRecord();
            // The read runs inside a transaction. The finally block ends it on every path,
            // including after the successful return.
            this.database.beginTransaction();
            cursor = this.database.query("record_pro_table", new String[]{"*"}, RecordColumns.SESSION_ID_COLUMN + "=?", new String[]{sessionId}, null, null, null);
            // Only the first row the query returns is used when several share the session id; no
            // match gives null.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                record.setName(cursor.getString(cursor.getColumnIndex(RecordColumns.PHONE_NUMBER_COLUMN)));
                record.setTitle(cursor.getString(cursor.getColumnIndex(RecordColumns.CONTACT_NAME_COLUMN)));
                record.setSummary(cursor.getString(cursor.getColumnIndex(RecordColumns.CONTACT_ID_COLUMN)));
                record.setDescription(cursor.getString(cursor.getColumnIndex(RecordColumns.CONTACT_URI_COLUMN)));
                record.setLabel(cursor.getString(cursor.getColumnIndex(RecordColumns.SESSION_ID_COLUMN)));
                record.setPageIndex(cursor.getInt(cursor.getColumnIndex(RecordColumns.RECORD_TYPE_COLUMN)));
                record.setPageSize(cursor.getInt(cursor.getColumnIndex(RecordColumns.IS_FEATURED_COLUMN)));
                record.setTimestamp((long) cursor.getInt(cursor.getColumnIndex(RecordColumns.RECORD_INTERVAL_COLUMN)));
                record.setModifiedAt(cursor.getLong(cursor.getColumnIndex(RecordColumns.RECORD_TIME_COLUMN)));
                record.setPriority(cursor.getInt(cursor.getColumnIndex(RecordColumns.RECORD_CLOUD_TYPE_COLUMN)));
                record.setNote(cursor.getString(cursor.getColumnIndex(RecordColumns.RECORD_NOTES_COLUMN)));
                if (record.getPriority() < 0) {
                    record.setPriority(0);
                }
            } else {
                record = null;
            }
            if (cursor != null) {
                cursor.close();
            }
            this.database.setTransactionSuccessful();
            return record;
        } catch (Exception e) {
            // Any exception returns null, the same result as no match or a missing database.
            return null;
        } finally {
            if (this.database != null) {
                try {
                    this.database.endTransaction();
                } catch (Exception e) {
                }
            }
        }
    }

    public void updateRecordContactName(String sessionId, String contactName) {
        if (this.database != null) {
            try {
                this.database.beginTransaction();
                ContentValues values = new ContentValues();
                // Only contact_name changes; the other columns of the matching rows keep their
                // values.
                values.put(RecordColumns.CONTACT_NAME_COLUMN, contactName);
                this.database.update("record_pro_table", values, RecordColumns.SESSION_ID_COLUMN + "=?", new String[]{sessionId});
                this.database.setTransactionSuccessful();
            } catch (Exception e) {
                return;
            } finally {
                this.database.endTransaction();
            }
        }
    }
}
