/*
 * Provides the two fixtures every test in the package uses. resetSingletons clears the static
 * instance field of ten app classes by reflection. contacts registers an in-memory provider under
 * the contacts authority, which answers phone listings and phone lookups. Tests call
 * resetSingletons in setUp before building any screen or store. The provider's rows are read
 * afresh at each query, so they must be filled before the code under test asks.
 */
package net.zenvevia;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The app keeps its stores as static singletons; Robolectric gives every test a new application
 * and database, so tests drop the singletons first. Also a contacts provider for the tests.
 */
public class TestSupport {

    public static void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{RecordDbHelper.class, RecordDao.class, BlackNumberStore.class,
                ContactsNumberStore.class, OfferStore.class,
                FloatingButton.class, LockOverlay.class, FloatingWindow.class,
                AdManager.class, CallRecorder.class}) {
            // Each listed class must declare a field named instance; if one does not,
            // getDeclaredField throws and the test fails in setUp.
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            // The receiver is null because the field is static, and setAccessible lets a private
            // field be written.
            field.set(null, null);
        }
    }

    /** Registers a contacts provider holding the given name and number pairs. */
    public static Contacts contacts(String... nameNumberPairs) {
        // Registered under ContactsContract.AUTHORITY, so the app's contacts URIs reach this
        // provider.
        Contacts provider = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        for (int i = 0; i < nameNumberPairs.length; i += 2) {
            // Pairs become rows of id, name and number, with ids counted from 1, so Zoe, 555 0103
            // becomes {1, Zoe, 555 0103}. An odd number of arguments throws at i + 1.
            provider.rows.add(new String[]{String.valueOf(i / 2 + 1), nameNumberPairs[i], nameNumberPairs[i + 1]});
        }
        return provider;
    }

    public static class Contacts extends ContentProvider {
        final List<String[]> rows = new ArrayList<>();
        /** Every cursor handed out, so a test can check that it was closed. */
        final List<Cursor> cursors = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // projection, selection, args and sort are ignored. Every cursor has these three
            // columns in this order, matching each row array.
            String[] columns = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER};
            MatrixCursor cursor = new MatrixCursor(columns);
            boolean lookup = uri.getPath().startsWith("/phone_lookup");
            boolean phones = uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            for (String[] row : rows) {
                // The phones URI returns every row. A phone_lookup URI returns rows whose number
                // equals the last path segment once spaces are removed from both, so a lookup of
                // 5550101 matches 555 0101. Any other URI gives an empty cursor. && binds before
                // ||.
                if (phones || lookup && row[2].replace(" ", "").equals(uri.getLastPathSegment().replace(" ", ""))) {
                    cursor.addRow(row);
                }
            }
            cursors.add(cursor);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
