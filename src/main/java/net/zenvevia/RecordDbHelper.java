/*
 * Opens record_pro_data.db at schema version 1 through one shared SQLiteOpenHelper. When the file
 * is first created, it creates the record table, the black-number table and the contacts table.
 */
package net.zenvevia;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordDbHelper extends SQLiteOpenHelper {
    private static RecordDbHelper instance;

    public static RecordDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RecordDbHelper(context);
        }
        return instance;
    }

    private RecordDbHelper(Context context) {
        super(context, "record_pro_data.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(RecordColumns.CREATE_RECORD_TABLE_SQL);
        db.execSQL(BlackNumberColumns.CREATE_TABLE_SQL);
        db.execSQL(ContactsTableColumns.CREATE_CONTACTS_TABLE_SQL);
    }

    /**
     * The version is 1 and nothing migrates, so SQLiteOpenHelper has no reason to call this yet.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
