/*
 * Robolectric tests of RecordDetailActivity. The screen is opened either from a long press on a
 * main-screen row or from an intent that carries a JSON record. The tests check the texts and
 * icons it shows, and what its buttons do to the stored records, the record file and the
 * activities it starts. Each test starts from reset singletons and the UTC default zone. The
 * record helper measures each record's modified time back from the clock that the instrumented
 * screen reads, so relative ages come out exact.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import beltanor.call.recorder.R;

import com.main.DriveSyncScreen;
import com.recording.PlaybackActivity;

import net.zenvevia.AppPaths;
import net.zenvevia.CallSelectionAdapter;
import net.zenvevia.JsonUtils;
import net.zenvevia.PageRecord;
import net.zenvevia.RecordDao;
import net.zenvevia.StringConstants;
import net.zenvevia.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

import java.io.File;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
// The screen reads its age with System.currentTimeMillis, which Robolectric fixes only in
// instrumented classes.
@Config(qualifiers = "w360dp-h640dp", instrumentedPackages = "com.RecordDetailActivity")
public class RecordDetailTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        // Makes the formatted date of an old record independent of the host's time zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        app = RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so work the screen posts during setup has
        // finished before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A 95 s incoming call that started the given time ago. */
    private static PageRecord record(String title, int type, long age) {
        PageRecord record = new PageRecord();
        record.setName("5550101");
        record.setTitle(title);
        record.setLabel("bob-1");
        record.setPageIndex(type);
        // The length in milliseconds: 95000 ms is 1 min 35 s, which the screen shows as "01:35".
        record.setTimestamp(95000);
        // Uses ShadowSystem, the same clock as the instrumented screen, so an age of 45000 ms
        // reads exactly as "45 seconds ago".
        record.setModifiedAt(ShadowSystem.currentTimeMillis() - age);
        return record;
    }

    private RecordDetailActivity open(Intent intent) {
        RecordDetailActivity screen = Robolectric.buildActivity(RecordDetailActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int icon(Activity screen, int id) {
        // Compares icons by the drawable resource id they were created from, so asserts can name
        // R.drawable ids.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aLongPressOpensTheDetailWhereShareFavouriteKeepPlayHomeAndDeleteWork() throws Exception {
        PageRecord stored = record("Bob", 1, 3 * 24 * 3600 * 1000L);
        // Priority starts at 1 so a later click can be seen resetting it to 0.
        stored.setPriority(1);
        RecordDao.getInstance(app).addRecord(stored);
        // The record's file is named after its label with ".m4a"; the share intent must point at
        // it and deletion must remove it.
        File file = new File(AppPaths.recordDirectory + "bob-1.m4a");
        assertTrue(file.createNewFile());
        DriveSyncScreen main = Robolectric.buildActivity(DriveSyncScreen.class,
                new Intent(app, DriveSyncScreen.class).putExtra(StringConstants.EXTRA_PAGE, 1)).setup().get();
        idle();
        ViewPager pager = main.findViewById(R.id.pager);
        // Long-presses the first row of every pager page that uses a CallSelectionAdapter and has
        // rows; the resulting start intent is what opens the detail screen.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = (RecyclerView) pager.getChildAt(i);
            if (list.getAdapter() instanceof CallSelectionAdapter && list.getChildCount() > 0) {
                list.getChildAt(0).performLongClick();
            }
        }
        // This one intent is kept and reopened several times below, because some of the clicks
        // finish the screen.
        Intent detail = shadowOf(main).getNextStartedActivity();

        RecordDetailActivity screen = open(detail);
        assertEquals("Bob", text(screen, R.id.e1));
        assertEquals("01:35", text(screen, R.id.e4));
        // The ad slot asks for an ad; the stand-in SDK fills none.
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.f6)).getChildCount());
        screen.findViewById(R.id.f2).performClick();
        assertEquals(R.drawable.ic, icon(screen, R.id.f2));
        // After the first click the record comes back from getRecordsPage(-1, 3); the second click
        // reverses both that and the icon.
        assertEquals(1, RecordDao.getInstance(app).getRecordsPage(-1, 3).size());
        screen.findViewById(R.id.f2).performClick();
        assertEquals(R.drawable.ie, icon(screen, R.id.f2));
        assertEquals(0, RecordDao.getInstance(app).getRecordsPage(-1, 3).size());
        screen.findViewById(R.id.f0).performClick();
        // The started intent is a chooser, so the actual send intent is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        screen.findViewById(R.id.f5).performClick();
        assertTrue(screen.isFinishing());
        // The same click both finishes the screen and stores priority 0 for the record set to 1
        // above.
        assertEquals(0, RecordDao.getInstance(app).getRecordsPage(-1, 0).get(0).getPriority());

        // Reopened because the previous click finished the screen.
        screen = open(detail);
        screen.findViewById(R.id.f1).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlaybackActivity.class.getName(), play.getComponent().getClassName());
        // The player receives its records as a JSON array of PageRecord.
        assertEquals("bob-1", JsonUtils.fromJson(play.getStringExtra(StringConstants.EXTRA_RECORD_LIST), PageRecord[].class)[0].getLabel());
        screen = open(detail);
        screen.findViewById(R.id.ez).performClick();
        assertEquals(2, shadowOf(screen).getNextStartedActivity().getIntExtra(StringConstants.EXTRA_PAGE, -1));
        screen = open(detail);
        screen.findViewById(R.id.f4).performClick();
        assertTrue(screen.isFinishing());
        // Deleting removes the stored record as well as its file.
        assertTrue(RecordDao.getInstance(app).getRecordsPage(-1, 0).isEmpty());
        assertFalse(file.exists());
    }

    @Test
    public void theDetailShowsAgeInSecondsMinutesOrTheDateAndTheContactOrNumber() {
        // Each case holds a title, type, age in ms, the expected age text and two expected icon
        // ids; an empty title must fall back to the number.
        Object[][] cases = {{"", 0, 45000L, "45 seconds ago", R.drawable.my, R.drawable.hl},
                {"Bob", 1, 150000L, "2 minutes ago", R.drawable.n1, R.drawable.hi}};
        for (Object[] c : cases) {
            RecordDetailActivity screen = open(new Intent(app, RecordDetailActivity.class).putExtra(StringConstants.EXTRA_RECORD,
                    JsonUtils.toJson(record((String) c[0], (Integer) c[1], (Long) c[2]))));
            assertEquals(((String) c[0]).isEmpty() ? "5550101" : c[0], text(screen, R.id.e1));
            assertEquals(c[3], text(screen, R.id.e3));
            assertEquals(c[4], icon(screen, R.id.e0));
            assertEquals(c[5], icon(screen, R.id.e2));
        }
        PageRecord old = record("Bob", 1, 0);
        // A fixed instant far from now, so the age text switches from relative wording to a
        // formatted date and time in UTC.
        old.setModifiedAt(1767261600000L);
        RecordDetailActivity screen = open(new Intent(app, RecordDetailActivity.class)
                .putExtra(StringConstants.EXTRA_RECORD, JsonUtils.toJson(old)));
        assertEquals("2026-01-01 10:00", text(screen, R.id.e3));
    }
}
