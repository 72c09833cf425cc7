/*
 * Checks ContactUtils. Index letters come from a title's first letter, from the pinyin initial of
 * a Chinese title, or are "#" for digits and empty titles, and lists are sorted by them. Contacts
 * are loaded and looked up by number against a provider that TestSupport fakes. Field-specific
 * searches also clear a tick flag, and durations are formatted. The record and group helpers build
 * minimal items whose name holds the number and whose title holds the display name.
 */
package net.zenvevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactUtilsTest {

    private static PageRecord record(String name, String title) {
        PageRecord record = new PageRecord();
        record.setName(name);
        record.setTitle(title);
        return record;
    }

    private static RecordGroup group(String name, String title) {
        RecordGroup group = new RecordGroup();
        group.setName(name);
        group.setTitle(title);
        return group;
    }

    @Test
    public void indexLettersComeFromTheTitlePinyinOrTheNumber() {
        List<PageRecord> records = new ArrayList<>(Arrays.asList(record("1", "zoe"), record("2", "张三"),
                record("3", "9 Lives"), record("555", ""), record("4", "alice")));
        ContactUtils.indexAndSortByName(records);
        StringBuilder letters = new StringBuilder();
        for (PageRecord record : records) {
            letters.append(record.getExtra()).append(record.getName()).append(' ');
        }
        // "9 Lives" and the empty title of "555" both index as "#" and come first. alice gets A.
        // zoe and 张三 (zhang) both get Z, with zoe first.
        assertEquals("#3 #555 A4 Z1 Z2", letters.toString().trim());
        // 李 gives L from its pinyin li.
        assertEquals("L", ContactUtils.getIndexLetter(record("6", "李四")));

        List<RecordGroup> groups = new ArrayList<>(Arrays.asList(group("+44", ""), group("7", "bob"),
                group("8", "王五")));
        ContactUtils.sortAndIndexByTitle(groups);
        // A group with an empty title carries its number, "+44", as its comment instead of a
        // letter, and sorts first. bob and 王五 then get B and W.
        assertEquals("+44", groups.get(0).getComment());
        assertEquals("B", groups.get(1).getComment());
        assertEquals("W", groups.get(2).getComment());
    }

    @Test
    public void contactsAreLoadedAndLookedUpByNumber() {
        // The fake holds three rows. "555 0101" and "5550101" end up as the same number, so Bob
        // Again is dropped and two contacts remain.
        TestSupport.Contacts provider = TestSupport.contacts("Bob", "555 0101", "安娜", "555 0102", "Bob Again", "5550101");
        List<ConfigPayload> contacts = ContactUtils.loadContacts();
        assertEquals(2, contacts.size());
        // 安娜 sorts first under A, and the spaces are removed from its number.
        assertEquals("A", contacts.get(0).getNote());
        assertEquals("5550102", contacts.get(0).getLabel());
        assertEquals("Bob", contacts.get(1).getTag());

        // "5550101" finds Bob, whose stored number "555 0101" matches once its spaces are removed.
        assertEquals("Bob", ContactUtils.lookupContactName("5550101"));
        assertEquals("", ContactUtils.lookupContactName("999"));
        ContactInfo info = ContactUtils.getContactInfo("5550101");
        assertEquals("Bob", info.getName());
        assertEquals("1", info.getContactId());
        assertEquals("", info.getPhotoUri());
        assertEquals("", ContactUtils.getContactInfo("999").getName());
        // An unmatched number gives an empty name, but an empty number gives "Unknown".
        assertEquals("Unknown", ContactUtils.getContactInfo("").getName());
        // Every cursor the fake provider handed out must be closed after these calls.
        for (Cursor cursor : provider.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void searchesMatchTheirOwnFieldAndClearTheTick() {
        List<PageRecord> records = Arrays.asList(record("5550101", "Bob"), record("+4420", "bobby"));
        // Only one of "Bob" and "bobby" matches the padded query; a case-insensitive substring
        // test would have returned both.
        assertEquals(1, ContactUtils.filterByTitle(" Bob ", records).size());
        // "+44" matches only "+4420", so the plus sign takes part in number search.
        assertEquals(1, ContactUtils.searchByNumber("+44", records).size());

        ConfigPayload bob = new ConfigPayload();
        bob.setTag("Bob");
        bob.setLabel("5550101");
        bob.setTickHidden(true);
        ConfigPayload nameless = new ConfigPayload();
        nameless.setLabel("5550199");
        nameless.setTickHidden(true);
        List<ConfigPayload> contacts = Arrays.asList(bob, nameless);
        // nameless has no tag, so the name filter skips it and its tick stays hidden. The match
        // has its tick cleared.
        assertEquals(Arrays.asList(bob), ContactUtils.filterByNameAndClear("Bo", contacts));
        assertEquals(false, bob.isTickHidden());
        assertEquals(true, nameless.isTickHidden());
        // Both numbers contain "555", so both match and nameless has its tick cleared as well.
        assertEquals(2, ContactUtils.searchByNumberAndClear("555", contacts).size());
        assertEquals(false, nameless.isTickHidden());
    }

    @Test
    public void durationsShowMinutesAndPaddedSecondsWithHoursWhenNeeded() {
        // 9500 ms truncates to 9 seconds, giving "0:09". 65000 ms gives "1:05". 3725000 ms is 3725
        // s, which is 1 h 2 min 5 s and gives "1:2:05": minutes are not padded after an hour.
        assertEquals("0:09", ContactUtils.formatDuration(9500));
        assertEquals("1:05", ContactUtils.formatDuration(65000));
        assertEquals("1:2:05", ContactUtils.formatDuration(3725000));
    }
}
