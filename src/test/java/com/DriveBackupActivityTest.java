/*
 * Robolectric tests for the backup screen, run against a real local HTTP catalog server and a
 * drive folder inside app storage. setUp writes a catalog listing rec1 and rec2, starts
 * CatalogServer on a free port and stores its URL in Prefs, so the activity asks that server for
 * the account's catalog. Tests seed files in the record directory and the drive folder plus DAO
 * records, then tap sync. They poll until lastCleanupKey turns true, then read the snackbar and
 * compare file contents and each record's priority, which the cloud helper reads back.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import beltanor.call.recorder.R;

import catalog.CatalogServer;

import com.sun.net.httpserver.HttpServer;

import net.zenvevia.AppPaths;
import net.zenvevia.PageRecord;
import net.zenvevia.Prefs;
import net.zenvevia.RecordDao;
import net.zenvevia.StringConstants;
import net.zenvevia.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DriveBackupActivityTest {
    private Application app;
    private HttpServer server;
    private File drive;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        // Folder that plays the account's drive: uploads are checked by reading files here, and
        // restores by seeding them here.
        drive = new File(app.getFilesDir(), "drive");
        drive.mkdirs();
        File catalogs = new File(app.getFilesDir(), "catalogs");
        catalogs.mkdirs();
        // Catalog for the account "local". Only the names it lists are restored, so other drive
        // files stay put.
        write(new File(catalogs, "local.json"), "{\"items\":[{\"label\":\"rec1\"},{\"label\":\"rec2\"}]}");
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = CatalogServer.start(0, catalogs);
        Prefs.setString(StringConstants.catalogUrlKey, "http://127.0.0.1:" + server.getAddress().getPort() + "/fancy/data_get");
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, so no exchange outlives the test.
        server.stop(0);
    }

    private static void write(File file, String text) throws Exception {
        // Contents are written and read as UTF-8, so both sides compare the same text.
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    private DriveBackupActivity start() {
        DriveBackupActivity activity = Robolectric.buildActivity(DriveBackupActivity.class,
                new Intent(app, DriveBackupActivity.class)).setup().get();
        // Runs tasks posted during setup, so the views show the stored sign-in state before the
        // test acts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void record(String label, int cloud) {
        PageRecord record = new PageRecord();
        record.setLabel(label);
        record.setPriority(cloud);
        // The cloud value is stored as the record's priority; the tests only use 0 and 1.
        RecordDao.getInstance(app).addRecord(record);
    }

    private int cloud(String label) {
        return RecordDao.getInstance(app).getRecordBySession(label).getPriority();
    }

    /** Signed in, taps "Back up now" and waits for the worker threads; returns the snackbar text. */
    private String sync() throws Exception {
        // Storing the account name makes the screen open signed in, without the sign-in click.
        Prefs.setString(StringConstants.cloudNameKey, "local");
        DriveBackupActivity activity = start();
        activity.findViewById(R.id.backup_sync).performClick();
        return result(activity);
    }

    private String result(DriveBackupActivity activity) throws Exception {
        // Polls up to 500 times, 10 ms apart, about 5 s in all. Each pass runs main-looper tasks
        // posted by the worker threads, until the run sets lastCleanupKey.
        for (int i = 0; i < 500 && !Prefs.getBoolean(StringConstants.lastCleanupKey, false); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle lets the snackbar posted with the final result appear.
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar's text view id comes from the design support library, not from the app's
        // resources.
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void signInStoresTheAccount() {
        DriveBackupActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.backup_sign_out).getVisibility());
        // Signing in with no stored account is expected to store and show the name "local".
        activity.findViewById(R.id.backup_sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("local", Prefs.getString(StringConstants.cloudNameKey, ""));
        assertEquals("local", ((TextView) activity.findViewById(R.id.backup_account)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.backup_sign_in).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.backup_sign_out).getVisibility());
    }

    @Test
    public void syncUploadsDownloadsAndSetsCloudFlags() throws Exception {
        write(new File(AppPaths.recordDirectory + "rec1.mp3"), "one");
        write(new File(AppPaths.recordDirectory + "rec3.amr"), "three");
        write(new File(drive, "rec2.mp3"), "two");
        // rec1 goes from 0 to 1 and rec3 from 1 to 0, though both get uploaded.
        record("rec1", 0);
        record("rec3", 1);

        assertEquals(app.getString(R.string.br), sync());
        assertEquals("one", read(new File(drive, "rec1.mp3")));
        assertEquals("three", read(new File(drive, "rec3.amr")));
        // rec2 exists only on the drive and is in the catalog, so it is restored with its content.
        assertEquals("two", read(new File(AppPaths.recordDirectory + "rec2.mp3")));
        assertEquals(1, cloud("rec1"));
        assertEquals(0, cloud("rec3"));
    }

    @Test
    public void catalogWithNullItemsStillBacksUp() throws Exception {
        // A catalog whose items are null gives nothing to restore, but the upload of rec1 still
        // has to happen.
        write(new File(app.getFilesDir(), "catalogs/local.json"), "{\"items\":null}");
        write(new File(AppPaths.recordDirectory + "rec1.mp3"), "one");
        assertEquals(app.getString(R.string.br), sync());
        assertEquals("one", read(new File(drive, "rec1.mp3")));
    }

    /** The second tap comes while the first run is still going (its progress dialog cancelled). */
    @Test
    public void aSecondSyncReplacesTheRestoredFile() throws Exception {
        write(new File(drive, "rec2.mp3"), "two");
        Prefs.setString(StringConstants.cloudNameKey, "local");
        DriveBackupActivity activity = start();
        activity.findViewById(R.id.backup_sync).performClick();
        // Both taps land before any task runs, so a second run starts while the first is still
        // going.
        activity.findViewById(R.id.backup_sync).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Each runOneTask lets one run proceed; the sleep then lets their worker threads overlap.
        shadowOf(Looper.getMainLooper()).runOneTask();
        Thread.sleep(500);
        result(activity);
        // Whichever run restores last, rec2 ends with the drive's content.
        assertEquals("two", read(new File(AppPaths.recordDirectory + "rec2.mp3")));
    }

    @Test
    public void aRecordingDeletedDuringTheBackupFailsIt() throws Exception {
        write(new File(AppPaths.recordDirectory + "rec1.mp3"), "one");
        write(new File(AppPaths.recordDirectory + "rec3.amr"), "three");
        Prefs.setString(StringConstants.cloudNameKey, "local");
        DriveBackupActivity activity = start();
        activity.findViewById(R.id.backup_sync).performClick();
        // Running a single task starts the backup without draining the looper, so it is still in
        // progress while the loop below waits.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Waits up to about 2.5 s (500 × 5 ms) for the pending file list to appear.
        for (int i = 0; i < 500 && DriveBackupActivity.getPendingFiles(activity) == null; i++) {
            Thread.sleep(5);
        }
        // Deleting the first pending file mid-run makes the backup end with cl, the same text an
        // unreachable catalog gives.
        DriveBackupActivity.getPendingFiles(activity)[0].delete();
        assertEquals(app.getString(R.string.cl), result(activity));
    }

    @Test
    public void unreachableCatalogShowsFailure() throws Exception {
        // Binding and then closing a socket yields a port nothing listens on, so the catalog
        // request is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        Prefs.setString(StringConstants.catalogUrlKey, "http://127.0.0.1:" + closed.getLocalPort() + "/fancy/data_get");
        assertEquals(app.getString(R.string.cl), sync());
    }

    @Test
    public void uploadedFilesAreSkippedAndUnlistedOrLocalNamesNotDownloaded() throws Exception {
        write(new File(AppPaths.recordDirectory + "rec1.mp3"), "new");
        // rec1 is already on the drive, so it is neither uploaded nor restored: each side keeps
        // its own content.
        write(new File(drive, "rec1.mp3"), "old");
        write(new File(drive, "other.mp3"), "other");

        assertEquals(app.getString(R.string.br), sync());
        assertEquals("old", read(new File(drive, "rec1.mp3")));
        assertEquals("new", read(new File(AppPaths.recordDirectory + "rec1.mp3")));
        // other.mp3 is on the drive but not in the catalog, so it isn't restored.
        assertFalse(new File(AppPaths.recordDirectory + "other.mp3").exists());
    }

    @Test
    public void signOutAfterConfirming() {
        Prefs.setString(StringConstants.cloudNameKey, "local");
        DriveBackupActivity activity = start();
        activity.findViewById(R.id.backup_sign_out).performClick();
        // Clicking oh in the sign-out dialog is expected to clear the account, close the dialog
        // and show sign-in again.
        ShadowDialog.getLatestDialog().findViewById(R.id.oh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", Prefs.getString(StringConstants.cloudNameKey, ""));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.findViewById(R.id.backup_sign_in).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.backup_sign_out).getVisibility());
    }
}
