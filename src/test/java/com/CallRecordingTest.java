/*
 * Robolectric tests that drive call recording end to end with faked phone-state and outgoing-call
 * broadcasts. They then check stored records, the recorder's shadow settings, files in the record
 * directory, Prefs, and which activities or services were started. Each test resets singletons and
 * creates CallRecordService first, so the service exists before any broadcast arrives. The helpers
 * chain: call sends the start broadcast, pickUp goes off-hook and creates the recorder's output
 * file, the looper clock advances by the call length, then an idle broadcast ends the call.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import beltanor.call.recorder.R;

import com.records.RecordsActivity;
import com.ui.CallActionsActivity;

import net.zenvevia.AppPaths;
import net.zenvevia.BlackNumberStore;
import net.zenvevia.CallRecorder;
import net.zenvevia.ConfigPayload;
import net.zenvevia.ContactsNumberStore;
import net.zenvevia.FloatingButtonView;
import net.zenvevia.PageRecord;
import net.zenvevia.Prefs;
import net.zenvevia.RecordDao;
import net.zenvevia.RecorderApplication;
import net.zenvevia.StringConstants;
import net.zenvevia.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// The service measures calls with System.currentTimeMillis, which Robolectric moves with the
// looper's clock only in instrumented classes.
@Config(instrumentedPackages = "com.CallRecordService")
public class CallRecordingTest {
    /**
     * One day in milliseconds, 86,400,000, used to age seeded records by whole days.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private Application app;
    private ShadowMediaRecorder recorder;

    @Before
    public void setUp() throws Exception {
        // Shared singletons are reset before each test, so records or settings from one test
        // cannot reach the next.
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        // The service is created before any broadcast is sent, because every test relies on it
        // reacting to them.
        Robolectric.buildService(CallRecordService.class).create();
        // Discards any activity started during setup, so getNextStartedActivity sees only starts
        // caused by the test.
        shadowOf(app).clearNextStartedActivities();
    }

    private static void idle() {
        // Runs every main-looper task that is due without moving the clock, so broadcast receivers
        // have finished before the next step or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void phone(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        idle();
    }

    /** Picks up and, while the recorder runs, makes its file, which the host's recorder doesn't write. */
    private void pickUp() throws Exception {
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        // Reads CallRecorder's private recorder field by reflection to reach the MediaRecorder it
        // created for this call.
        Field field = CallRecorder.class.getDeclaredField("recorder");
        field.setAccessible(true);
        MediaRecorder mediaRecorder = (MediaRecorder) field.get(CallRecorder.getInstance());
        // The field is null when no recorder was made, as for calls the settings skip; then no
        // file is created and the shadow stays null.
        recorder = mediaRecorder == null ? null : (ShadowMediaRecorder) Shadow.extract(mediaRecorder);
        if (recorder != null) {
            // createNewFile returns false if the path already exists, so the assertion also
            // catches an output path reused from an earlier call.
            assertTrue(new File(recorder.getOutputPath()).createNewFile());
        }
    }

    /** A call of the given length, outgoing or incoming, as Android broadcasts it. */
    private void call(boolean outgoing, String number, long millis) throws Exception {
        if (outgoing) {
            app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        } else {
            phone(TelephonyManager.EXTRA_STATE_RINGING, number);
        }
        pickUp();
        // idleFor moves the looper clock and runs tasks that fall due meanwhile, so a 12000 ms
        // call is stored with timestamp 12000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
    }

    private List<PageRecord> records() {
        // Tests treat the result as the full list, newest first, reading index 0 for the latest
        // call.
        return RecordDao.getInstance(app).getRecordsPage(-1, 0);
    }

    /**
     * Builds a list entry whose label is the number and whose tag is empty; the number is kept as
     * given, spaces included.
     */
    private static ConfigPayload number(String number) {
        ConfigPayload entry = new ConfigPayload();
        entry.setLabel(number);
        entry.setTag("");
        return entry;
    }

    @Test
    public void aCallOverTenSecondsIsRecordedSavedAndShownOnTheDetailScreen() throws Exception {
        // 12 s is over the ten-second mark, so the detail screen opens; the 10000 ms call in the
        // last test opens none.
        call(true, "5550101", 12000);

        PageRecord record = records().get(0);
        assertEquals("5550101", record.getName());
        assertEquals(0, record.getPageIndex());
        assertEquals(12000, record.getTimestamp());
        // With default settings, the source is VOICE_CALL and the recorder is pointed at an .mp3
        // named after the record's label.
        assertEquals(MediaRecorder.AudioSource.VOICE_CALL, recorder.getAudioSource());
        assertEquals(AppPaths.recordDirectory + record.getLabel() + ".mp3", recorder.getOutputPath());
        // Saving is off by default: the file loses its audio extension.
        assertTrue(new File(AppPaths.recordDirectory + record.getLabel() + ".cr").exists());
        // Finishing a saved call also raises the new-record flag in Prefs.
        assertTrue(Prefs.getBoolean(StringConstants.HAS_NEW_RECORD, false));

        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        RecordDetailActivity screen = Robolectric.buildActivity(RecordDetailActivity.class, detail).setup().get();
        assertEquals("5550101", ((TextView) screen.findViewById(R.id.e1)).getText().toString());
    }

    @Test
    public void theFloatingButtonTakesAQuickNoteThatTheRecordGets() throws Exception {
        // Overlay permission is granted so that picking up can add the floating button as its own
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        // Robolectric's own animation stepping takes the button's window for a view.
        ShadowView.setUseRealViewAnimations(true);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        phone(TelephonyManager.EXTRA_STATE_RINGING, "5550123");
        pickUp();
        // The first window view is the button added on pick-up; the cast or get fails if none was
        // added.
        FloatingButtonView button = (FloatingButtonView) windows.getViews().get(0);
        button.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ShadowAlertDialog) Shadow.extract(dialog)).getView()).setText("call back Monday");
        // Confirming the dialog stores the typed note. Once the call ends, the note is on the
        // record and PENDING_NOTE holds an empty string rather than a missing key, since the
        // default of null would fail the check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);

        // Ending the call removes the button's window.
        assertFalse(windows.getViews().contains(button));
        assertEquals("call back Monday", records().get(0).getNote());
        // A record with a note has page index 1, while the plain call in the first test has 0.
        assertEquals(1, records().get(0).getPageIndex());
        assertEquals("", Prefs.getString(StringConstants.PENDING_NOTE, null));
    }

    @Test
    public void aMissedCallIsListedOnTheMissedCallsScreenAndOpensItsCallActions() {
        // The first RINGING carries no number; the second carries the one the missed-call list
        // shows.
        phone(TelephonyManager.EXTRA_STATE_RINGING, null);
        phone(TelephonyManager.EXTRA_STATE_RINGING, "5550177");
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);

        // Ringing then idle with no off-hook stores no record and starts the missed-call screen
        // exactly once.
        assertTrue(records().isEmpty());
        Intent missed = shadowOf(app).getNextStartedActivity();
        assertEquals(RecordsActivity.class.getName(), missed.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        RecordsActivity screen = Robolectric.buildActivity(RecordsActivity.class, missed).setup().get();
        RecyclerView list = screen.findViewById(R.id.missed_call_list);
        assertEquals(1, list.getChildCount());
        assertEquals("5550177", ((TextView) list.getChildAt(0).findViewById(R.id.pm)).getText().toString());
        // Tapping the list row starts the call actions screen with the number passed as an extra.
        list.getChildAt(0).performClick();
        Intent actions = shadowOf(screen).getNextStartedActivity();
        assertEquals(CallActionsActivity.class.getName(), actions.getComponent().getClassName());
        assertEquals("5550177", actions.getStringExtra(StringConstants.EXTRA_PHONE_NUMBER));
    }

    @Test
    public void theAppStartsTheServiceAndDeletesRecordingsOlderThanTheChosenDays() throws Exception {
        for (String label : new String[]{"old", "new"}) {
            PageRecord record = new PageRecord();
            record.setName("5550101");
            record.setLabel(label);
            // "old" is 8 days back and "new" 6, on either side of the 7-day limit set below.
            record.setModifiedAt(System.currentTimeMillis() - (label.equals("old") ? 8 : 6) * DAY);
            RecordDao.getInstance(app).addRecord(record);
            assertTrue(new File(AppPaths.recordDirectory + label + ".m4a").createNewFile());
        }
        Prefs.setInt(StringConstants.KEY_AUTO_DELETE_DAYS, 7);
        ((RecorderApplication) app).onCreate();

        assertEquals(1, records().size());
        assertEquals("new", records().get(0).getLabel());
        assertFalse(new File(AppPaths.recordDirectory + "old.m4a").exists());
        assertTrue(new File(AppPaths.recordDirectory + "new.m4a").exists());
        List<String> started = new ArrayList<>();
        // Drains every started service intent, since others may have been started before the
        // recording service.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(intent.getComponent().getClassName());
        }
        assertTrue(started.contains(CallRecordService.class.getName()));
    }

    @Test
    public void recordModeAutoRecordAndFilterModeChooseTheCallsRecorded() throws Exception {
        // Each mode lets exactly one call of each pair through, so the count rises by one per
        // pair: 0 to 1, then 1 to 2.
        Prefs.setInt(StringConstants.RECORD_MODE, 1);
        call(true, "5550101", 1000);
        call(false, "5550101", 1000);
        assertEquals(1, records().size());
        Prefs.setInt(StringConstants.RECORD_MODE, 2);
        call(false, "5550101", 1000);
        call(true, "5550101", 1000);
        assertEquals(2, records().size());
        // With auto recording off, the outgoing call that mode 2 accepted just before is not
        // recorded.
        Prefs.setBoolean(StringConstants.AUTO_RECORDING, false);
        call(true, "5550101", 1000);
        assertEquals(2, records().size());
        Prefs.setBoolean(StringConstants.AUTO_RECORDING, true);

        // Filter mode 0: the don't-record list; otherwise only the record-only list.
        BlackNumberStore.getInstance(app).addBlackNumber(number("555 0199"));
        // Record mode 2 is still set and lets these outgoing calls through, so only the lists
        // decide. "555 0199" on the list blocks 5550199, meaning spaces don't affect the match,
        // while 5550102 is recorded, making 3.
        call(true, "5550199", 1000);
        call(true, "5550102", 1000);
        assertEquals(3, records().size());
        // Filter mode 1 records only numbers on the record-only list: 5550102 is skipped, and
        // 5550199 is recorded once added, making 4.
        Prefs.setInt(StringConstants.FILTER_MODE, 1);
        call(true, "5550102", 1000);
        ContactsNumberStore.getInstance(app).addContactsNumber(number("5550199"));
        call(true, "5550199", 1000);
        assertEquals(4, records().size());
        // Newest first, so the last call made is at index 0.
        assertEquals("5550199", records().get(0).getName());
    }

    @Test
    public void formatAndSourceSettingsPickTheFileAndSaveKeepsItsExtension() throws Exception {
        // Format 1 and source 1 give a 3GP file with AMR-NB from the MIC. With saving off, it
        // still ends as .cr, not .3gp.
        Prefs.setInt(StringConstants.RECORD_FORMAT, 1);
        Prefs.setInt(StringConstants.AUDIO_SOURCE, 1);
        call(true, "5550101", 1000);
        String label = records().get(0).getLabel();
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.THREE_GPP, recorder.getOutputFormat());
        assertEquals(MediaRecorder.AudioEncoder.AMR_NB, recorder.getAudioEncoder());
        assertFalse(new File(AppPaths.recordDirectory + label + ".3gp").exists());
        assertTrue(new File(AppPaths.recordDirectory + label + ".cr").exists());

        // With saving on, format 3 writes AMR_NB and the file keeps its .amr extension; source 2
        // maps to VOICE_COMMUNICATION.
        Prefs.setBoolean(StringConstants.SAVE_OPTION, true);
        Prefs.setInt(StringConstants.RECORD_FORMAT, 3);
        Prefs.setInt(StringConstants.AUDIO_SOURCE, 2);
        call(true, "5550101", 1000);
        assertEquals(MediaRecorder.AudioSource.VOICE_COMMUNICATION, recorder.getAudioSource());
        assertEquals(MediaRecorder.OutputFormat.AMR_NB, recorder.getOutputFormat());
        assertTrue(new File(AppPaths.recordDirectory + records().get(0).getLabel() + ".amr").exists());
    }

    @Test
    public void shortCallsAndTheNewRecordOptionOffOpenNoDetailScreen() throws Exception {
        // Exactly 10000 ms is not over ten seconds, so it opens no detail screen. The 60000 ms
        // call opens none either, because NEW_RECORD is off.
        call(false, "5550101", 10000);
        Prefs.setBoolean(StringConstants.NEW_RECORD, false);
        call(false, "5550101", 60000);

        assertEquals(2, records().size());
        // The stored timestamp is the call length, and the newer call comes first.
        assertEquals(60000, records().get(0).getTimestamp());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
