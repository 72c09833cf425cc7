/*
 * Robolectric tests of DriveSyncScreen, the launcher screen. It is a ViewPager of four record
 * lists: page 0 groups records by number under index letters, and the other pages filter by call
 * type or by the pageSize flag. The store helper writes a PageRecord through RecordDao before the
 * screen starts or restarts. The tests then read rows as joined visible texts and icons as
 * drawable resource ids. They also follow row taps into PlaybackActivity, and menu and cloud-icon
 * taps into the screens those open. UTC is the default zone, so formatted dates match the DATE
 * pattern.
 */
package com.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import beltanor.call.recorder.R;

import com.DriveBackupActivity;
import com.PromptActivity;
import com.RecordDetailActivity;
import com.SettingsScreen;
import com.beltanor.home.HomeActivity;
import com.recording.PlaybackActivity;

import net.zenvevia.AppPaths;
import net.zenvevia.BaseViewHolder;
import net.zenvevia.CallSelectionAdapter;
import net.zenvevia.JsonUtils;
import net.zenvevia.PageRecord;
import net.zenvevia.RecordDao;
import net.zenvevia.RecordedCallAdapter;
import net.zenvevia.StringConstants;
import net.zenvevia.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainScreenTest {
    private static final long MINUTE = 60 * 1000L;
    private static final long DAY = 24 * 60 * MINUTE;
    /**
     * The date-and-time form shown for records too old for a relative age, for example 2 days.
     */
    private static final String DATE = "\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d";
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        app = RuntimeEnvironment.getApplication();
    }

    /** Stores a record of 95 s: call type, favourite flag, cloud state, age in ms. */
    private PageRecord store(String number, String name, String label, int type, int favourite, int cloud, long age) {
        // Arguments map onto PageRecord setters as they stand: number to name, name to title, type
        // to pageIndex, favourite to pageSize and cloud to priority.
        PageRecord record = new PageRecord();
        record.setName(number);
        record.setTitle(name);
        record.setLabel(label);
        record.setPageIndex(type);
        record.setPageSize(favourite);
        record.setPriority(cloud);
        record.setTimestamp(95000);
        // The modified time is the current time minus the given age, so the age alone decides
        // which relative wording a row shows.
        record.setModifiedAt(System.currentTimeMillis() - age);
        RecordDao.getInstance(app).addRecord(record);
        return record;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<DriveSyncScreen> start(int page) {
        Intent intent = new Intent(app, DriveSyncScreen.class).putExtra(StringConstants.EXTRA_PAGE, page);
        ActivityController<DriveSyncScreen> controller = Robolectric.buildActivity(DriveSyncScreen.class, intent).setup();
        idle();
        return controller;
    }

    /** The list of pager page i: the pager holds all four, laid out left to right. */
    private static RecyclerView page(Activity screen, int i) {
        ViewPager pager = screen.findViewById(R.id.pager);
        // The pager's children are not kept in page order, so a child's page is the number of
        // siblings to its left; with lefts of 720, 0, 360 and 1080, the first child has two to its
        // left and is page 2. If no child matches, the result is null.
        for (int c = 0; c < pager.getChildCount(); c++) {
            int before = 0;
            for (int d = 0; d < pager.getChildCount(); d++) {
                before += pager.getChildAt(d).getLeft() < pager.getChildAt(c).getLeft() ? 1 : 0;
            }
            if (before == i) {
                return (RecyclerView) pager.getChildAt(c);
            }
        }
        return null;
    }

    /** The shown texts of each row, rows split by " | ". */
    private static String rows(ViewGroup list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(i > 0 ? " | " : "").append(texts(list.getChildAt(i)).trim());
        }
        return rows.toString();
    }

    private static String texts(View view) {
        // Non-visible views contribute nothing, and each TextView adds its text plus one space,
        // which is why the row patterns contain single spaces.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static int icon(View view, int id) {
        ImageView image = view.findViewById(id);
        // A hidden image reads as 0, so asserting 0 means the icon is not visible.
        return image.getVisibility() != View.VISIBLE ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theAppStartsOnItsMainScreenWithTheStoredRecordsOnTheirTabs() {
        // Two records share Bob's number, so page 0 shows one group of two; only the type-1 record
        // appears on page 1; both type-0 records fill page 2; and the record stored with pageSize
        // 1 heads page 3.
        store("5550101", "Bob", "bob-in", 1, 0, 0, 2 * DAY);
        store("5550101", "Bob", "bob-out", 0, 0, 0, 3 * DAY);
        store("5550199", "Alice", "alice-out", 0, 1, 0, DAY + MINUTE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(DriveSyncScreen.class.getName(), launch.getComponent().getClassName());
        DriveSyncScreen screen = Robolectric.buildActivity(DriveSyncScreen.class, launch).setup().get();
        idle();

        assertEquals(0, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("A | Alice (1) | B | Bob (2)", rows(page(screen, 0)));
        assertTrue(rows(page(screen, 1)).matches("Bob " + DATE + " 01:35"));
        assertEquals(2, page(screen, 2).getChildCount());
        assertTrue(rows(page(screen, 3)).startsWith("Alice "));

        // The runtime permissions are asked on the first start only.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).containsAll(Arrays.asList(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS)));
        // So is the permission to draw over other apps (the note button and the lock screen).
        StringBuilder started = new StringBuilder();
        // Drains every queued start, because the overlay-permission request is not necessarily the
        // next one.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.append(next.getAction()).append(' ');
        }
        assertTrue(started.toString().contains(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
        assertNull(shadowOf(start(0).get()).getLastRequestedPermission());
    }

    @Test
    public void extraPageOpensAPageATabTapSwitchesItAndTheListsReloadOnReturn() {
        store("5550101", "Bob", "bob-in", 1, 0, 0, DAY * 2);
        ActivityController<DriveSyncScreen> controller = start(2);
        DriveSyncScreen screen = controller.get();
        ViewPager pager = screen.findViewById(R.id.pager);
        View tabs = screen.findViewById(R.id.tabs);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.gv, icon(tabs, R.id.q5));
        assertEquals(R.drawable.hn, icon(tabs, R.id.q9));

        screen.findViewById(R.id.q6).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.hj, icon(tabs, R.id.q7));
        assertEquals(R.drawable.hm, icon(tabs, R.id.q9));
        screen.findViewById(R.id.q_).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(R.drawable.iw, icon(tabs, R.id.qa));

        assertEquals(1, page(screen, 1).getChildCount());
        store("5550123", "Carl", "carl-in", 1, 0, 0, DAY * 2);
        // A full stop and restart cycle; the record stored while the screen was stopped must
        // appear once it resumes.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(2, page(screen, 1).getChildCount());
    }

    @Test
    public void aRowTapPlaysThatRecordOfItsList() throws Exception {
        store("5550101", "Bob", "bob-in", 1, 0, 0, DAY);
        store("5550123", "", "carl-in", 1, 0, 1, DAY * 2);
        store("5550199", "Alice", "alice-in", 1, 0, 0, DAY * 3);
        DriveSyncScreen screen = start(1).get();
        // Page 1 lists newest first (Bob at 1 day, carl-in at 2, Alice at 3), so child 1 is
        // carl-in and the player starts at index 1.
        page(screen, 1).getChildAt(1).performClick();

        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra(StringConstants.EXTRA_START_INDEX, -1));
        // Only carl-in and alice-in get a file and 95000 ms of media info; bob-in has no file and
        // is used below for the missing-file case.
        for (String label : new String[]{"carl-in", "alice-in"}) {
            File file = new File(AppPaths.recordDirectory + label + ".m4a");
            assertTrue(file.createNewFile());
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(95000, 0));
        }
        PlaybackActivity player = Robolectric.buildActivity(PlaybackActivity.class, play).setup().get();
        idle();
        // carl-in has an empty title, so the player shows its number, and the length of 95000 ms
        // shows as 1:35.
        assertEquals("5550123", ((TextView) player.findViewById(R.id.record_name)).getText().toString());
        assertEquals("1:35", ((TextView) player.findViewById(R.id.record_length)).getText().toString());
        assertEquals("Pause", ((TextView) player.findViewById(R.id.play_button)).getText().toString());
        // carl-in has priority 1, so its cloud button is hidden; alice-in has priority 0 and shows
        // R.drawable.ia.
        assertEquals(0, icon(player.getWindow().getDecorView(), R.id.cloud_button));

        // When a record ends the next one plays; its cloud button shows it is not backed up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(96));
        assertEquals("Alice", ((TextView) player.findViewById(R.id.record_name)).getText().toString());
        assertEquals(R.drawable.ia, icon(player.getWindow().getDecorView(), R.id.cloud_button));
        player.findViewById(R.id.play_button).performClick();
        assertEquals("Play", ((TextView) player.findViewById(R.id.play_button)).getText().toString());

        // A record whose file is missing: a toast, and the player closes.
        page(screen, 1).getChildAt(0).performClick();
        PlaybackActivity missing = Robolectric.buildActivity(PlaybackActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("Recording file not found", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.mk)).getText().toString());
        assertTrue(missing.isFinishing());
    }

    @Test
    public void recordsGroupByNumberUnderIndexLettersAndGroupsExpandAndCollapse() {
        // The number starting with "+" files under "#", lowercase "alice" under "A", and 王五 under
        // "W", as the row string asserts; the group name shown is the title of its newest record.
        store("+44 20 7946 0000", "", "uk", 1, 0, 1, DAY * 5);
        store("5550101", "Robert", "bob-old", 1, 0, 1, DAY * 4);
        store("5550101", "Bob", "bob-new", 0, 0, 1, 30 * 1000L);
        store("5550199", "alice", "alice", 0, 0, 2, 5 * MINUTE);
        PageRecord wang = store("5550177", "王五", "wang", 1, 0, 0, 3 * 60 * MINUTE);
        DriveSyncScreen screen = start(0).get();
        RecyclerView groups = page(screen, 0);
        assertEquals("# | +44 20 7946 0000 (1) | A | alice (1) | B | Bob (2) | W | 王五 (1)", rows(groups));
        View uk = groups.getChildAt(1);
        View bob = groups.getChildAt(5);
        assertEquals(R.drawable.my, icon(uk, R.id.e0));
        assertEquals(R.drawable.n1, icon(bob, R.id.e0));
        // The group's cloud mark shows while one of its records is not backed up.
        assertEquals(0, icon(bob, R.id.e5));
        assertEquals(View.VISIBLE, groups.getChildAt(3).findViewById(R.id.e5).getVisibility());

        RecyclerView children = bob.findViewById(R.id.pj);
        assertEquals(View.GONE, children.getVisibility());
        assertEquals(R.drawable.h0, icon(bob, R.id.pi));
        bob.performClick();
        idle();
        assertEquals(View.VISIBLE, children.getVisibility());
        assertEquals(R.drawable.gx, icon(bob, R.id.pi));
        // Children list newest first: bob-new at 30 s shows as seconds ago, and bob-old at 4 days
        // shows a date.
        assertTrue(rows(children).matches("3\\d seconds ago 01:35 \\| " + DATE + " 01:35"));
        bob.performClick();
        assertEquals(View.GONE, children.getVisibility());
        assertEquals(R.drawable.h0, icon(bob, R.id.pi));

        // A child tap plays its group's records from that child.
        children.getChildAt(1).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        // The list passed to the player holds bob-new and then bob-old, so child 1 starts at index
        // 1.
        assertEquals(1, play.getIntExtra(StringConstants.EXTRA_START_INDEX, -1));
        assertTrue(play.getStringExtra(StringConstants.EXTRA_RECORD_LIST).matches(".*bob-new.*bob-old.*"));

        // A child row hidden for a backed-up record shows its icon again when its group row is reused.
        RecordedCallAdapter adapter = (RecordedCallAdapter) children.getAdapter();
        // The holder is first bound to bob-new, which has priority 1 and a hidden icon, then
        // re-bound to wang, which has priority 0; binding must make the icon visible again.
        BaseViewHolder holder = adapter.onCreateViewHolder(children, 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.setItems(Arrays.asList(wang));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(R.drawable.ia, icon(holder.itemView, R.id.e5));
    }

    @Test
    public void rowsShowRelativeAgesAndCloudStates() {
        store("1", "Sam", "s", 1, 0, 0, 30 * 1000L);
        store("2", "Min", "m", 1, 0, 1, 5 * MINUTE);
        store("3", "Hal", "h", 1, 0, 2, 3 * 60 * MINUTE);
        store("4", "Old", "o", 1, 0, 0, 2 * DAY);
        RecyclerView list = page(start(1).get(), 1);
        // Ages of 30 s, 5 min, 3 h and 2 days give seconds, minutes, hours and then a date.
        assertTrue(rows(list).matches("Sam 3\\dseconds ago 01:35 \\| Min 5minutes ago 01:35 \\| Hal 3hours ago 01:35 \\| Old "
                + DATE + " 01:35"));
        // Priority 0 shows R.drawable.ia, priority 1 hides the icon, and priority 2 shows
        // R.drawable.jg.
        assertEquals(R.drawable.ia, icon(list.getChildAt(0), R.id.e5));
        assertEquals(0, icon(list.getChildAt(1), R.id.e5));
        assertEquals(R.drawable.jg, icon(list.getChildAt(2), R.id.e5));
        assertEquals(R.drawable.hi, icon(list.getChildAt(0), R.id.e2));

        // A row hidden for a backed-up record shows its icon again when bound to another record.
        CallSelectionAdapter adapter = (CallSelectionAdapter) list.getAdapter();
        // Binding position 1 (Min, priority 1) hides the icon; re-binding position 0 (Sam,
        // priority 0) must show it again.
        BaseViewHolder holder = (BaseViewHolder) adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 1);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(R.drawable.ia, icon(holder.itemView, R.id.e5));
    }

    @Test
    public void aLengthOfAnHourShowsItsHoursInAHalfHourTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // A length of 3695000 ms is 1 h 1 min 35 s; in this +5:30 zone the expected "1:01:35"
            // carries no offset, on the list, in the group child and on the detail screen alike.
            RecordDao.getInstance(app).addRecord(JsonUtils.fromJson(
                    "{\"name\":\"1\",\"title\":\"Sam\",\"pageIndex\":1,\"timestamp\":3695000}", PageRecord.class));
            DriveSyncScreen screen = start(1).get();
            assertTrue(rows(page(screen, 1)).matches("Sam " + DATE + " 1:01:35"));
            View group = page(screen, 0).getChildAt(1);
            group.performClick();
            idle();
            assertTrue(rows((ViewGroup) group.findViewById(R.id.pj)).matches(DATE + " 1:01:35"));
            page(screen, 1).getChildAt(0).performLongClick();
            Activity detail = Robolectric.buildActivity(RecordDetailActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
            assertEquals("1:01:35", ((TextView) detail.findViewById(R.id.e4)).getText().toString());
        } finally {
            // Restores the previous default zone even when an assert fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theMenuAndTheCloudIconsOpenTheScreensThatNothingElseStarts() {
        store("1", "Sam", "s", 1, 0, 0, MINUTE);
        DriveSyncScreen screen = start(1).get();
        // The two arrays are parallel: menu item i must start screens[i].
        int[] items = {R.id.menu_settings, R.id.menu_backup, R.id.menu_rate, R.id.menu_help};
        Class<?>[] screens = {HomeActivity.class, DriveBackupActivity.class, PromptActivity.class, SettingsScreen.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(screen).clickMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        // Sam's record has priority 0, so its cloud icon is shown, and tapping it opens
        // DriveBackupActivity.
        page(screen, 1).getChildAt(0).findViewById(R.id.e5).performClick();
        assertEquals(DriveBackupActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
