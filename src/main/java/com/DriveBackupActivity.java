/*
 * Runs a two-sided sync in which the upload half (scan) queries Drive for each local recording by
 * title and the download half (runQueryDrive) lists the Drive root folder. Each half sets its own
 * AtomicBoolean when done, and checkComplete finishes the run once both are set. The static
 * accessors give the net.zenvevia runnables, listeners and Drive callbacks the activity's private
 * state. Sign-in is kept as the account name stored under cloudNameKey. A sync asked for while
 * signed out first connects, then starts again from onConnected.
 */
package com;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import beltanor.call.recorder.R;

import net.zenvevia.AppPaths;
import net.zenvevia.BackupFinishListener;
import net.zenvevia.BaseActivity;
import net.zenvevia.CloudDataLoadRunnable;
import net.zenvevia.CloudSyncRunnable;
import net.zenvevia.ConfirmDismissListener;
import net.zenvevia.DriveDownloadCallback;
import net.zenvevia.DriveFileCheckCallback;
import net.zenvevia.DriveListChildrenCallback;
import net.zenvevia.MessageDialog;
import net.zenvevia.PageRecord;
import net.zenvevia.Prefs;
import net.zenvevia.RefreshRunnable;
import net.zenvevia.ResultMessageHandler;
import net.zenvevia.StatusResultCallback;
import net.zenvevia.StringConstants;

/**
 * Drive backup: sign in, sync (upload the local recordings, download the catalogued ones missing
 * here, then refresh the records' cloud flags) and sign out. The runnables, listeners and Drive
 * callbacks in net.zenvevia reach its state through the static accessors; results come back
 * through handler.
 */
public class DriveBackupActivity extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks {
    /**
     * Public so the helpers can post to it; message 0 is sent when a sync completes, and onDestroy
     * clears everything still queued on it.
     */
    public Handler handler = new ResultMessageHandler(this);
    private GoogleApiClient driveClient;
    /**
     * The local recordings of the current scan; the index handed to each DriveFileCheckCallback is
     * a position in this array.
     */
    private File[] pendingFiles;
    /**
     * localDone and remoteDone mark the two halves of one sync, and completed guards the end. They
     * are atomic so the getAndSet in checkComplete lets exactly one caller through.
     */
    private final AtomicBoolean localDone = new AtomicBoolean(false);
    private final AtomicBoolean remoteDone = new AtomicBoolean(false);
    private final AtomicBoolean completed = new AtomicBoolean(false);
    /**
     * The catalogued records of the current sync; syncRecordings sets it to null at the start, and
     * needsDownload answers false while it is null.
     */
    private List<PageRecord> items;
    /**
     * fileCount is reset to 0 for each sync and is otherwise only read and written by the helpers;
     * uploadCount is counted down by countUploadDone.
     */
    private int fileCount;
    private int uploadCount;
    private ProgressDialog progressDialog;
    private View listContainer;
    private TextView accountText;
    private View signInRow;
    private View signOutRow;
    /**
     * signedIn mirrors whether an account is connected or remembered. syncPending records that a
     * sync was asked for before signing in.
     */
    private boolean signedIn;
    private boolean syncPending;

    /**
     * The static accessors below expose private fields and methods to helper classes that hold a
     * reference to this activity.
     */
    public static GoogleApiClient getDriveClient(DriveBackupActivity activity) {
        return activity.driveClient;
    }

    public static File[] getPendingFiles(DriveBackupActivity activity) {
        return activity.pendingFiles;
    }

    public static AtomicBoolean getLocalDone(DriveBackupActivity activity) {
        return activity.localDone;
    }

    public static AtomicBoolean getRemoteDone(DriveBackupActivity activity) {
        return activity.remoteDone;
    }

    public static void runCheckComplete(DriveBackupActivity activity) {
        activity.checkComplete();
    }

    public static void setItems(DriveBackupActivity activity, List<PageRecord> items) {
        activity.items = items;
    }

    public static List<PageRecord> getItems(DriveBackupActivity activity) {
        return activity.items;
    }

    public static void startScan(DriveBackupActivity activity) {
        activity.scan();
    }

    public static void runQueryDrive(DriveBackupActivity activity) {
        // Download half: the root folder's children are listed, and the result goes to
        // DriveListChildrenCallback rather than back to the caller.
        Drive.DriveApi.getRootFolder(activity.driveClient).listChildren(activity.driveClient).setResultCallback(new DriveListChildrenCallback(activity));
    }

    public static void runSyncRecordings(DriveBackupActivity activity) {
        activity.syncRecordings();
    }

    public static ProgressDialog getProgressDialog(DriveBackupActivity activity) {
        return activity.progressDialog;
    }

    public static View getListContainer(DriveBackupActivity activity) {
        return activity.listContainer;
    }

    public static void refreshSignedOut(DriveBackupActivity activity) {
        activity.showAccount();
    }

    public static void setSignedIn(DriveBackupActivity activity, boolean signedIn) {
        activity.signedIn = signedIn;
    }

    public static void runSignOut(DriveBackupActivity activity) {
        // The stored name is cleared before reconnecting, so a later onCreate no longer counts the
        // user as signed in, whatever the reconnect returns.
        Prefs.setString(StringConstants.cloudNameKey, "");
        // Drops the default account and reconnects; the resulting Status goes to
        // StatusResultCallback.
        activity.driveClient.clearDefaultAccountAndReconnect().setResultCallback(new StatusResultCallback(activity));
    }

    /** A Drive file of this name exists already, so the file is not uploaded again. */
    public static void skipUploadedFile(DriveBackupActivity activity, DriveApi.MetadataBufferResult result, File file, int index) {
        // Only the call that brings the countdown to 0 marks the upload half done. With 3 local
        // files, uploadCount starts at 3, and the calls return 2, 1 and then 0.
        if (countUploadDone(activity) == 0) {
            activity.localDone.set(true);
            activity.checkComplete();
        }
    }

    /**
     * True when the Drive title is a recording (label plus extension) the catalog lists and that is
     * not here yet; a download replaces an existing file.
     */
    public static boolean needsDownload(DriveBackupActivity activity, String title) {
        // A missing catalog, a null title, or a file of that name already in the record directory
        // all mean no download.
        if (activity.items == null || title == null || new File(AppPaths.recordDirectory + title).exists()) {
            return false;
        }
        for (PageRecord item : activity.items) {
            // The match is by prefix plus dot. A label "rec1" matches "rec1.mp3" but not
            // "rec10.mp3", because the dot must come right after the label.
            if (title.startsWith(item.getLabel() + ".")) {
                return true;
            }
        }
        return false;
    }

    public static void setFileCount(DriveBackupActivity activity, int fileCount) {
        activity.fileCount = fileCount;
    }

    public static int getFileCount(DriveBackupActivity activity) {
        return activity.fileCount;
    }

    /** Counts an upload finished; 0 when it was the last, whatever its index. */
    public static int countUploadDone(DriveBackupActivity activity) {
        // Pre-decrement, so the value returned is the number of files still outstanding after this
        // one.
        return --activity.uploadCount;
    }

    public static void downloadFile(DriveBackupActivity activity, Metadata metadata, int index) {
        // Opens the file read-only with no progress listener; DriveDownloadCallback receives the
        // contents along with the metadata and index.
        metadata.getDriveId().asDriveFile().open(activity.driveClient, DriveFile.MODE_READ_ONLY, null).setResultCallback(new DriveDownloadCallback(activity, metadata, index, null));
    }

    public static boolean containsItem(DriveBackupActivity activity, PageRecord item, List<PageRecord> list) {
        for (PageRecord listed : list) {
            // Items match by label alone, compared with TextUtils.equals so that null labels do
            // not throw; no other fields are compared.
            if (TextUtils.equals(listed.getLabel(), item.getLabel())) {
                return true;
            }
        }
        return false;
    }

    /** Both halves may report done more than once; the run completes once. */
    private void checkComplete() {
        // getAndSet is evaluated last, so completed flips only once both halves are done. Only the
        // first such call sends message 0 and starts CloudSyncRunnable.
        if (localDone.get() && remoteDone.get() && !completed.getAndSet(true)) {
            handler.sendEmptyMessage(0);
            new Thread(new CloudSyncRunnable(this)).start();
        }
    }

    /** Upload half: each file of the record directory is looked up in Drive by its name. */
    private void scan() {
        // listFiles returns null for a missing or unreadable directory, and that case is treated
        // as no files.
        File[] files = new File(AppPaths.recordDirectory).listFiles();
        pendingFiles = files != null ? files : new File[0];
        // Set before any query is sent, so the countdown covers every file from the start.
        uploadCount = pendingFiles.length;
        // With no files no query callback would ever arrive to mark the upload half done, so it is
        // marked here.
        if (pendingFiles.length == 0) {
            localDone.set(true);
            checkComplete();
        }
        for (int i = 0; i < pendingFiles.length; i++) {
            // One title query per file; the index i ties each answer back to pendingFiles.
            Query query = new Query.Builder().addFilter(Filters.eq(SearchableField.TITLE, pendingFiles[i].getName())).build();
            Drive.DriveApi.query(driveClient, query).setResultCallback(new DriveFileCheckCallback(this, pendingFiles[i], i));
        }
    }

    /** Signs in first when needed; the sync then starts from onConnected. */
    private void syncRecordings() {
        // Not signed in yet: the request is remembered and the client connects. onConnected then
        // sees syncPending and posts the refresh again.
        if (!signedIn) {
            syncPending = true;
            driveClient.connect();
            return;
        }
        // Resets the per-run state so a repeated sync starts from scratch: both halves pending,
        // not completed, and no catalog.
        localDone.set(false);
        remoteDone.set(false);
        completed.set(false);
        fileCount = 0;
        items = null;
        // A new dialog is created for each run, and onDestroy dismisses it if it is still showing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.backup_syncing));
        progressDialog.show();
        // The catalog is loaded off the main thread by CloudDataLoadRunnable.
        new Thread(new CloudDataLoadRunnable(this)).start();
    }

    private void showAccount() {
        // Signed in shows the stored account name; otherwise the signed-out text. Exactly one of
        // the sign-in and sign-out rows is visible.
        accountText.setText(signedIn ? Prefs.getString(StringConstants.cloudNameKey, "") : getString(R.string.backup_signed_out));
        signInRow.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        signOutRow.setVisibility(signedIn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Stores the connected account name so the next onCreate starts signed in and reconnects.
        Prefs.setString(StringConstants.cloudNameKey, driveClient.getAccountName());
        signedIn = true;
        showAccount();
        // syncPending is cleared before posting, so one request leads to one refresh.
        if (syncPending) {
            syncPending = false;
            handler.post(new RefreshRunnable(this));
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Sign-in only connects; onConnected does the rest.
            case R.id.backup_sign_in:
                driveClient.connect();
                break;
            // The sync button posts the same RefreshRunnable that onConnected uses.
            case R.id.backup_sync:
                handler.post(new RefreshRunnable(this));
                break;
            // Sign-out first asks for confirmation; the OK button is handled by
            // ConfirmDismissListener.
            case R.id.backup_sign_out:
                MessageDialog dialog = new MessageDialog(this);
                dialog.setMessage(getString(R.string.backup_sign_out_confirm));
                dialog.setOkClickListener(new ConfirmDismissListener(this, dialog));
                dialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drive_backup);
        Toolbar toolbar = (Toolbar) findViewById(R.id.da);
        toolbar.setTitle(getString(R.string.backup_title));
        toolbar.setNavigationIcon(R.drawable.h4);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new BackupFinishListener(this));
        listContainer = findViewById(R.id.backup_rows);
        accountText = (TextView) findViewById(R.id.backup_account);
        signInRow = findViewById(R.id.backup_sign_in);
        signOutRow = findViewById(R.id.backup_sign_out);
        signInRow.setOnClickListener(this);
        findViewById(R.id.backup_sync).setOnClickListener(this);
        signOutRow.setOnClickListener(this);
        // Built with only the connection callbacks. connect is called from sign-in, from a sync
        // while signed out, and just below when a name is stored.
        driveClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).build();
        // A non-empty stored account name is the only record of sign-in that survives between
        // launches.
        signedIn = !TextUtils.isEmpty(Prefs.getString(StringConstants.cloudNameKey, ""));
        showAccount();
        if (signedIn) {
            driveClient.connect();
        }
    }

    /** A sync still running must not dismiss the dialog of a closed screen later. */
    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and runnable on handler, including a queued
        // refresh or completion message.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
