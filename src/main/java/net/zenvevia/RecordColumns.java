/*
 * Names the columns of record_pro_table and holds its creation SQL and four read queries. Each
 * query returns rows newest record_time first, and RecordDao.getRecordsPage picks one of them.
 */
package net.zenvevia;

public class RecordColumns {
    public static String PHONE_NUMBER_COLUMN = "phone_number";
    public static String CONTACT_NAME_COLUMN = "contact_name";
    public static String CONTACT_URI_COLUMN = "contact_uri";
    public static String CONTACT_ID_COLUMN = "contact_id";
    public static String RECORD_TYPE_COLUMN = "record_type";
    public static String SESSION_ID_COLUMN = "session_id";
    public static String RECORD_TIME_COLUMN = "record_time";
    public static String RECORD_INTERVAL_COLUMN = "record_interval";
    public static String IS_FEATURED_COLUMN = "is_featured";
    public static String RECORD_CLOUD_TYPE_COLUMN = "record_cloud_type";
    public static String RECORD_NOTES_COLUMN = "record_notes";
    /**
     * The four INTEGER columns default to 0 when an insert leaves them out; every other column is
     * TEXT, including is_featured.
     */
    public static String CREATE_RECORD_TABLE_SQL = "CREATE TABLE IF NOT EXISTS record_pro_table ( _id INTEGER PRIMARY KEY, " +
            PHONE_NUMBER_COLUMN +
            " TEXT," +
            CONTACT_NAME_COLUMN +
            " TEXT," +
            CONTACT_URI_COLUMN +
            " TEXT," +
            CONTACT_ID_COLUMN +
            " TEXT," +
            SESSION_ID_COLUMN +
            " TEXT," +
            IS_FEATURED_COLUMN +
            " TEXT," +
            RECORD_TIME_COLUMN +
            " INTEGER DEFAULT 0," +
            RECORD_INTERVAL_COLUMN +
            " INTEGER DEFAULT 0," +
            RECORD_TYPE_COLUMN +
            " INTEGER DEFAULT 0," +
            RECORD_NOTES_COLUMN +
            " TEXT," +
            RECORD_CLOUD_TYPE_COLUMN +
            " INTEGER DEFAULT 0);";

    /**
     * Every record, newest first; getRecordsPage uses it for selector 0.
     */
    public static String QUERY_ALL_SQL  = "SELECT  * FROM record_pro_table ORDER BY " + RECORD_TIME_COLUMN + " DESC";
    /**
     * Only rows whose record_type is 1, newest first; used for selector 1.
     */
    public static String QUERY_TYPE_ONE_SQL  = "SELECT  * FROM record_pro_table where "+RECORD_TYPE_COLUMN+" =1 ORDER BY " + RECORD_TIME_COLUMN + " DESC";
    /**
     * Only rows whose record_type is 0, newest first; used for selector 2.
     */
    public static String QUERY_TYPE_ZERO_SQL  = "SELECT  * FROM record_pro_table where "+RECORD_TYPE_COLUMN+" =0 ORDER BY " + RECORD_TIME_COLUMN + " DESC";
    /**
     * Only rows with is_featured equal to 1; getRecordsPage uses it for any selector other than 0,
     * 1 or 2.
     */
    public static String QUERY_FEATURED_SQL  = "SELECT  * FROM record_pro_table where "+IS_FEATURED_COLUMN+" =1 ORDER BY " + RECORD_TIME_COLUMN + " DESC";
}
