/*
 * Checks the record DAO and the two number stores directly on the database each test gets, with no
 * screens involved. record builds rows that differ only in label, page fields and modification
 * time. sessions turns a result list into its labels, so order and filtering can be compared as
 * one string.
 */
package net.zenvevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordStoresTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        // The cached store objects are dropped first, so the getInstance calls below open this
        // test's new database.
        TestSupport.resetSingletons();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Name, title and timestamp 42000 are the same for every record. The label is the session key
     * that the update, get and delete calls look up.
     */
    static PageRecord record(String session, int type, int featured, long time) {
        PageRecord record = new PageRecord();
        record.setName("555 0100");
        record.setTitle("Alice");
        record.setLabel(session);
        // type goes into setPageIndex and featured into setPageSize; the expected pages below
        // follow these two values.
        record.setPageIndex(type);
        record.setPageSize(featured);
        record.setTimestamp(42000);
        // Distinct modification times set the order: all three come back newest first, at 3000,
        // 2000 and 1000.
        record.setModifiedAt(time);
        record.setNote("");
        return record;
    }

    private static String sessions(List<PageRecord> records) {
        StringBuilder text = new StringBuilder();
        for (PageRecord record : records) {
            text.append(record.getLabel()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void recordsAreStoredFilteredByPageAndUpdatedBySession() {
        RecordDao dao = RecordDao.getInstance(context);
        dao.addRecord(record("out", 0, 0, 1000));
        dao.addRecord(record("in", 1, 1, 3000));
        dao.addRecord(record("in2", 1, 0, 2000));

        // With -1 first, a second argument of 0 gives all three rows, 1 the type-1 rows, 2 the
        // type-0 row and 3 the featured row. A first argument of 1 with 0 gives only "in", the
        // newest.
        assertEquals("in in2 out", sessions(dao.getRecordsPage(-1, 0)));
        assertEquals("in in2", sessions(dao.getRecordsPage(-1, 1)));
        assertEquals("out", sessions(dao.getRecordsPage(-1, 2)));
        assertEquals("in", sessions(dao.getRecordsPage(-1, 3)));
        assertEquals("in", sessions(dao.getRecordsPage(1, 0)));

        // Each update is keyed by label. featured is read back through getPriority, and all four
        // updates leave the timestamp 42000 as it was.
        dao.updateRecordFeatured("out", 1);
        dao.updateRecordCloudType("out", 1);
        dao.updateRecordNotes("out", "call back");
        dao.updateRecordContactName("out", "Bob");
        PageRecord out = dao.getRecordBySession("out");
        assertEquals(1, out.getPriority());
        assertEquals("call back", out.getNote());
        assertEquals("Bob", out.getTitle());
        assertEquals(42000, out.getTimestamp());
        // out is now featured as well, so page 3 lists in (3000) before out (1000).
        assertEquals("in out", sessions(dao.getRecordsPage(-1, 3)));

        // Deletes through the object that getRecordBySession returned; the lookup by label then
        // gives null.
        dao.deleteRecord(out);
        assertEquals("in in2", sessions(dao.getRecordsPage(-1, 0)));
        assertNull(dao.getRecordBySession("out"));
    }

    @Test
    public void blackNumbersAreKeptOncePerNumberWithAFallbackName() {
        BlackNumberStore store = BlackNumberStore.getInstance(context);
        ConfigPayload entry = new ConfigPayload();
        // The first add has a spaced number and no tag set.
        entry.setLabel("555 01 00");
        store.addBlackNumber(entry);
        // The same digits with different spacing, now with a name: no second row is made.
        entry.setLabel("55501 00");
        entry.setTag("Alice");
        store.addBlackNumber(entry);

        List<ConfigPayload> all = store.getAllBlackNumbers();
        assertEquals(1, all.size());
        // Spaces are stripped from the stored number. The stored tag stays Unknown, so an entry
        // added without a tag gets Unknown and the later duplicate's name is not applied.
        assertEquals("5550100", all.get(0).getLabel());
        assertEquals("Unknown", all.get(0).getTag());

        // Name updates and deletes take an entry read back from the store.
        store.updateBlackNumberName(all.get(0), "Bob");
        assertEquals("Bob", store.getAllBlackNumbers().get(0).getTag());
        store.deleteBlackNumber(all.get(0));
        assertTrue(store.getAllBlackNumbers().isEmpty());
    }

    @Test
    public void contactsNumbersAreKeptOncePerNumberAndRemoved() {
        ContactsNumberStore store = ContactsNumberStore.getInstance(context);
        ConfigPayload entry = new ConfigPayload();
        entry.setLabel("555 0199");
        entry.setTag("Carol");
        store.addContactsNumber(entry);
        // The very same entry added twice still leaves one row.
        store.addContactsNumber(entry);

        List<ConfigPayload> all = store.getAllContactsNumbers();
        assertEquals(1, all.size());
        assertEquals("5550199", all.get(0).getLabel());
        store.updateContactsNumberName(all.get(0), "Dave");
        assertEquals("Dave", store.getAllContactsNumbers().get(0).getTag());
        store.deleteContactsNumber(all.get(0));
        assertTrue(store.getAllContactsNumbers().isEmpty());
    }
}
