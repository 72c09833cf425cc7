/*
 * Drives the two number-list screens and the contact picker end to end under Robolectric, against
 * a fake contacts provider holding three people. Each list test goes from a home row to the list
 * and opens the picker. It then ticks two contacts and saves, checks both the store and the
 * redrawn list, and removes one contact with a long press. The picker test covers search,
 * select-all and the side bar on their own. The package-visible helpers loaded and laidOut must
 * run before any rows are read, since a RecyclerView makes no child views until it is measured and
 * laid out.
 */
package net.zenvevia;

import static com.beltanor.home.HomeActivityTest.icon;
import static com.beltanor.home.HomeActivityTest.next;
import static com.beltanor.home.HomeActivityTest.nextController;
import static com.beltanor.home.HomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import beltanor.call.recorder.R;

import com.ContactsListActivity;
import com.beltanor.home.HomeActivity;
import com.blacklist.ui.BlackListActivity;
import com.pry.RecordListActivity;
import com.recorder.main.ContactsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NumberListsTest {
    /**
     * Home screen, built fresh for each test; addAndRemove starts from one of its rows and reads
     * its counter after a pause and resume.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        // The provider is registered before any screen is built, so every query in the test sees
        // these three contacts, stored in the order Zoe, Bob, Ann.
        TestSupport.contacts("Zoe", "555 0103", "Bob", "555 0101", "Ann", "+44 20 0102");
        home = Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** Waits for the picker's worker thread and its message to the main thread. */
    static RecyclerView loaded(Activity picker) throws InterruptedException {
        // Polls at most 200 times, 10 ms apart (about 2 s), while the loading view is visible.
        // Each pass idles the main looper so the worker's posted result can run and hide that
        // view. If the view never hides, the loop simply ends and the later assertions fail.
        for (int i = 0; i < 200 && picker.findViewById(R.id.picker_loading).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return laidOut((RecyclerView) picker.findViewById(R.id.picker_recycler));
    }

    static RecyclerView laidOut(RecyclerView list) {
        // A fixed 320 by 480 px box, and only children that fit in it are created. Call this again
        // after any change to the data, because rows are only rebound on the next layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
        return list;
    }

    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        // Reads view e1 of each attached child in screen order, joined by single spaces; a list
        // with no children gives an empty string.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.e1)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    private void addAndRemove(int row, int count, Class<? extends NumberListActivity> listType,
                              Class<? extends ContactPickerActivity> pickerType, Callable<Integer> stored) throws Exception {
        home.get().findViewById(row).performClick();
        ActivityController<? extends NumberListActivity> screen = nextController(listType);
        screen.get().findViewById(R.id.number_add).performClick();
        Activity picker = next(pickerType);
        RecyclerView contacts = loaded(picker);
        // Contacts come back sorted by name, not in the provider's Zoe, Bob, Ann order.
        assertEquals("Ann Bob Zoe", names(contacts));
        // Clicks rows 0 and 2, Ann and Zoe. After the relayout, row 0 must show drawable mj and
        // the untouched Bob row drawable ml.
        contacts.getChildAt(0).performClick();
        contacts.getChildAt(2).performClick();
        laidOut(contacts);
        assertEquals(R.drawable.mj, icon(contacts.getChildAt(0).findViewById(R.id.ck)));
        assertEquals(R.drawable.ml, icon(contacts.getChildAt(1).findViewById(R.id.ck)));
        picker.findViewById(R.id.picker_save).performClick();
        assertTrue(picker.isFinishing());
        // Save finishes the picker and writes both numbers, so the count read through stored is
        // now 2.
        assertEquals(2, (int) stored.call());

        // Pause then resume makes the list screen load its numbers again; it shows only Ann and
        // Zoe, in name order.
        screen.pause().resume();
        RecyclerView numbers = laidOut((RecyclerView) screen.get().findViewById(R.id.number_list));
        assertEquals("Ann Zoe", names(numbers));
        // A long press on row 0 removes Ann from the store at once, and the next layout shows only
        // Zoe.
        numbers.getChildAt(0).performLongClick();
        assertEquals(1, (int) stored.call());
        assertEquals("Zoe", names(laidOut(numbers)));
        // The home counter is read after a resume; the view with id count must read (1) for the
        // one number left.
        home.pause().resume();
        assertEquals("(1)", text(home.get(), count));
    }

    @Test
    public void dontRecordListTakesContactsFromThePickerAndDropsThemOnLongPress() throws Exception {
        // Home row dg, counter ir and the ContactsActivity picker, checked against
        // BlackNumberStore.
        addAndRemove(R.id.dg, R.id.ir, BlackListActivity.class, ContactsActivity.class,
                () -> BlackNumberStore.getInstance(RuntimeEnvironment.getApplication()).getAllBlackNumbers().size());
    }

    @Test
    public void recordOnlyListTakesContactsFromThePickerAndDropsThemOnLongPress() throws Exception {
        // Home row it, counter ix and the ContactsListActivity picker, checked against
        // ContactsNumberStore.
        addAndRemove(R.id.it, R.id.ix, RecordListActivity.class, ContactsListActivity.class,
                () -> ContactsNumberStore.getInstance(RuntimeEnvironment.getApplication()).getAllContactsNumbers().size());
    }

    private static void search(Activity picker, String query) {
        ((EditText) picker.findViewById(R.id.picker_search)).setText(query);
        picker.findViewById(R.id.picker_search_button).performClick();
    }

    /**
     * One character per attached row: x where the icon of view ck is drawable mj, - otherwise;
     * three such rows give xxx.
     */
    private static String ticks(RecyclerView list) {
        StringBuilder ticks = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            ticks.append(icon(list.getChildAt(i).findViewById(R.id.ck)) == R.drawable.mj ? 'x' : '-');
        }
        return ticks.toString();
    }

    @Test
    public void pickerSearchesByNameOrNumberSelectsAllAndJumpsToALetter() throws Exception {
        // The picker is started on its own, outside the list screens, and still reads the three
        // contacts from setUp.
        ContactsActivity picker = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        RecyclerView contacts = loaded(picker);
        // Each search sets the text and then clicks the button. " Bo " matches Bob despite the
        // spaces, "+44" matches Ann by her number, and an empty query brings back all three.
        search(picker, " Bo ");
        assertEquals("Bob", names(laidOut(contacts)));
        search(picker, "+44");
        assertEquals("Ann", names(laidOut(contacts)));
        search(picker, "");
        assertEquals("Ann Bob Zoe", names(laidOut(contacts)));

        View selectAll = picker.findViewById(R.id.picker_select_all);
        // First click ticks all. After a click on row 1, select-all still gives xxx, and the next
        // select-all clears every row.
        selectAll.performClick();
        assertEquals("xxx", ticks(laidOut(contacts)));
        contacts.getChildAt(1).performClick();
        selectAll.performClick();
        assertEquals("xxx", ticks(laidOut(contacts)));
        selectAll.performClick();
        assertEquals("---", ticks(laidOut(contacts)));

        // A one-element array lets the anonymous layout manager record a position; -1 means no
        // scroll was asked for.
        int[] scrolledTo = {-1};
        // The replacement layout manager only records the requested position and runs no scroll.
        contacts.setLayoutManager(new LinearLayoutManager(picker) {
            @Override
            public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
                scrolledTo[0] = position;
            }
        });
        View bar = picker.findViewById(R.id.picker_side_bar);
        // The side bar is sized to 24 by 270 px by hand, since only the list was laid out.
        bar.layout(0, 0, 24, 270);
        // The arguments are down time, event time, action, x, y and meta state. A touch at y 265
        // near the bottom scrolls to position 2, Zoe. Moving to y 5 leaves the recorded position
        // at 2, and y 15 then scrolls to position 0, Ann.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 265, 0));
        assertEquals(2, scrolledTo[0]);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 5, 0));
        assertEquals(2, scrolledTo[0]);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 15, 0));
        assertEquals(0, scrolledTo[0]);
    }
}
