/*
 * Column names and the creation SQL for the record_black_number table.
 */
package net.zenvevia;

/**
 * Schema for record_black_number, the numbers that are not recorded. BlackNumberStore always
 * writes numbers with spaces stripped.
 */
public class BlackNumberColumns {
    public static String NUMBER_COLUMN = "black_number";
    public static String NAME_COLUMN = "black_name";
    /**
     * IF NOT EXISTS lets this statement run again without failing when the table already exists.
     */
    public static String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS record_black_number ( _id INTEGER PRIMARY KEY, " +
            NUMBER_COLUMN +
            " TEXT," +
            NAME_COLUMN +
            " TEXT);";
}
