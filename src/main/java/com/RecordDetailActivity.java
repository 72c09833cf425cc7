/*
 * Shows one recording, passed in as JSON, and acts on it through the buttons: delete, keep, play,
 * favorite, share and home. refreshViews fills the views from the decoded PageRecord and finishes
 * at once if decoding gave null. The recording file is found by trying basePath plus several
 * extensions, and both share and delete depend on that lookup. Most actions end with finish, and
 * onStop also finishes, so the screen never stays in the back stack. A native ad is loaded into
 * adContainer after the views are bound.
 */
package com;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beltanor.call.recorder.R;

import com.main.DriveSyncScreen;
import com.recording.PlaybackActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.zenvevia.AdManager;
import net.zenvevia.AdRequestBuilder;
import net.zenvevia.AppContextHolder;
import net.zenvevia.AppPaths;
import net.zenvevia.BaseActivity;
import net.zenvevia.ContactUtils;
import net.zenvevia.FinishActivityClickListener;
import net.zenvevia.JsonUtils;
import net.zenvevia.NativeAdViewBinder;
import net.zenvevia.PageRecord;
import net.zenvevia.RecordDao;
import net.zenvevia.StatusRequestCallback;
import net.zenvevia.StringConstants;

public class RecordDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton homeButton;
    private ImageView shareButton;
    private ImageView playButton;
    private ImageView favoriteButton;
    private ImageView contactIcon;
    private TextView nameText;
    private TextView durationText;
    private ImageView callTypeIcon;
    private TextView elapsedText;
    private TextView deleteButton;
    private TextView keepButton;
    private RelativeLayout adContainer;
    /**
     * Decoded from the intent in onCreate. A null value makes refreshViews close the screen.
     */
    private PageRecord recording;
    private SimpleDateFormat durationFormat;
    private SimpleDateFormat dateTimeFormat;
    /**
     * Mirrors recording.getPageSize() as 0 or 1. onClick keeps it, the stored featured value and
     * the record in step.
     */
    private int favoriteState;
    private Toolbar toolbar;

    private void bindClickListeners() {
        deleteButton.setOnClickListener(this);
        keepButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }

    /**
     * The single recording is wrapped in a list and sent as JSON with start index 0. finish runs
     * even when starting playback throws.
     */
    private void playRecording() {
        try {
            Intent intent = new Intent(this, PlaybackActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            List<PageRecord> items = new ArrayList<PageRecord>();
            items.add(recording);
            intent.putExtra(StringConstants.EXTRA_RECORD_LIST, JsonUtils.toJson(items));
            intent.putExtra(StringConstants.EXTRA_START_INDEX, 0);
            startActivity(intent);
            overridePendingTransition(R.anim.v, R.anim.t);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finish();
    }

    // Looks for the recording under each known extension, mp3 first.
    private File getRecordingFile(String basePath) {
        File amrFile = new File(basePath + ".amr");
        File crFile = new File(basePath + ".cr");
        File mp3File = new File(basePath + ".mp3");
        File threeGpFile = new File(basePath + ".3gp");
        File m4aFile = new File(basePath + ".m4a");
        File file = null;
        // After mp3 the order is amr, cr, 3gp and then m4a; the first existing file wins.
        if (mp3File.exists()) {
            file = mp3File;
        } else {
            if (amrFile.exists()) {
                file = amrFile;
            } else {
                if (crFile.exists()) {
                    file = crFile;
                } else {
                    if (threeGpFile.exists()) {
                        file = threeGpFile;
                    } else {
                        if (m4aFile.exists()) {
                            file = m4aFile;
                        }
                    }
                }
            }
        }
        // Null when no extension matches, and callers check for that.
        return file;
    }

    private void findViews() {
        homeButton = (ImageButton) findViewById(R.id.ez);
        shareButton = (ImageView) findViewById(R.id.f0);
        playButton = (ImageView) findViewById(R.id.f1);
        favoriteButton = (ImageView) findViewById(R.id.f2);
        contactIcon = (ImageView) findViewById(R.id.e0);
        nameText = (TextView) findViewById(R.id.e1);
        durationText = (TextView) findViewById(R.id.e4);
        callTypeIcon = (ImageView) findViewById(R.id.e2);
        elapsedText = (TextView) findViewById(R.id.e3);
        deleteButton = (TextView) findViewById(R.id.f4);
        keepButton = (TextView) findViewById(R.id.f5);
        adContainer = (RelativeLayout) findViewById(R.id.f6);
    }

    /**
     * Needs adContainer, so it must run after findViews. The ad width is the screen width in dp
     * minus 20, so a 360 dp screen gives 340 by 250.
     */
    private void loadAd() {
        AdManager.getInstance(this).loadAd(this,
                new AdRequestBuilder(this, StringConstants.AD_SLOT_RECORD_DETAIL)
                        .setContainer(adContainer)
                        .setSize(ContactUtils.getScreenWidthDp() - 20, 250)
                        .setViewBinder(new NativeAdViewBinder(this)
                                .layout(R.layout.d0)
                                .titleId(R.id.q3)
                                .textId(R.id.kj)
                                .iconId(R.id.o9)
                                .mainImageId(R.id.kh)
                                .callToActionId(R.id.o7)
                                .privacyIconId(R.id.q2)
                                .ratingId(R.id.kc)
                                .advertiserId(R.id.kd)
                                .sponsoredId(R.id.ke))
                        .build(),
                new StatusRequestCallback(this));
    }

    private void shareRecording() {
        File file = getRecordingFile(AppPaths.recordDirectory + recording.getLabel());
        if(file == null || !file.exists()) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        shareIntent.setType("audio/*");
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * Elapsed time picks the format. 45000 ms shows 45 with the fd string, and 150000 ms shows 2
     * with the dj string. An hour or more, or an elapsed time of zero or less, shows the full
     * date.
     */
    private void refreshViews() {
        if (recording == null) {
            finish();
            return;
        }
        // An empty title falls back to the name and switches the contact icon.
        if (TextUtils.isEmpty(recording.getTitle())) {
            nameText.setText(recording.getName());
            contactIcon.setImageResource(R.drawable.my);
        } else {
            nameText.setText(recording.getTitle());
            contactIcon.setImageResource(R.drawable.n1);
        }
        // Page index 0 selects the hl icon; any other value selects hi.
        if (recording.getPageIndex() == 0) {
            callTypeIcon.setImageResource(R.drawable.hl);
        } else {
            callTypeIcon.setImageResource(R.drawable.hi);
        }
        long elapsed = System.currentTimeMillis() - recording.getModifiedAt();
        if (elapsed > 0 && elapsed < 60 * 1000) {
            elapsedText.setText((int) (elapsed / (1000L)) + " " + getString(R.string.fd));
        } else {
            if (elapsed >= 60 * 1000 && elapsed < 60 * 60 * 1000) {
                elapsedText.setText((int) (elapsed / (60 * 1000L)) + " " + getString(R.string.dj));
            } else {
                elapsedText.setText(dateTimeFormat.format(new Date(recording.getModifiedAt())));
            }
        }
        // getTimestamp() is the length: minutes and seconds, led by the hours from one hour up. For
        // example, 95000 gives "01:35" and 3695000 gives "1:01:35".
        durationText.setText((recording.getTimestamp() >= 60 * 60 * 1000L ? recording.getTimestamp() / (60 * 60 * 1000L) + ":" : "")
                + durationFormat.format(new Date(recording.getTimestamp())));
        // Any nonzero value counts as favorite and shows ic; 0 shows ie.
        favoriteState = recording.getPageSize();
        if (favoriteState == 0) {
            favoriteButton.setImageResource(R.drawable.ie);
        } else {
            favoriteButton.setImageResource(R.drawable.ic);
        }
    }

    /**
     * Opens DriveSyncScreen with page 2. NEW_TASK together with CLEAR_TASK replaces the whole
     * task, and finish runs even if the start throws.
     */
    private void openHome() {
        try {
            Intent intent = new Intent(this, DriveSyncScreen.class);
            intent.putExtra(StringConstants.EXTRA_PAGE, 2);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finish();
    }

    /**
     * The database row is removed before the file. If deleteRecord throws, the file stays, the
     * error is dropped and the screen still closes.
     */
    private void deleteRecording() {
        try {
            RecordDao.getInstance(AppContextHolder.getContext()).deleteRecord(recording);
            File file = getRecordingFile(AppPaths.recordDirectory + recording.getLabel());
            if(file != null && file.exists()) {
                file.delete();
            }
        } catch (final Exception e) {
        }
        finish();
    }

    /**
     * Keep (f5) sets cloud type 0 for the label and closes. The favorite case updates the icon,
     * the database, favoriteState and the record together, so a later refresh agrees.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ez:
                openHome();
                break;
            case R.id.f0:
                shareRecording();
                break;
            case R.id.f4:
                deleteRecording();
                break;
            case R.id.f5:
                RecordDao.getInstance(AppContextHolder.getContext()).updateRecordCloudType(recording.getLabel(), 0);
                finish();
                break;
            case R.id.f1:
                playRecording();
                break;
            case R.id.f2:
                if (favoriteState == 0) {
                    favoriteButton.setImageResource(R.drawable.ic);
                    RecordDao.getInstance(AppContextHolder.getContext()).updateRecordFeatured(recording.getLabel(), 1);
                    favoriteState = 1;
                    recording.setPageSize(1);
                } else {
                    favoriteButton.setImageResource(R.drawable.ie);
                    RecordDao.getInstance(AppContextHolder.getContext()).updateRecordFeatured(recording.getLabel(), 0);
                    favoriteState = 0;
                    recording.setPageSize(0);
                }
                break;
        }
    }

    /**
     * The recording must be decoded and both formats created before refreshViews, which uses them.
     * findViews must precede refresh, binding and loadAd.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a6);
        toolbar = (Toolbar) findViewById(R.id.da);
        toolbar.setNavigationIcon(R.drawable.h4);
        toolbar.setTitle(R.string.bf);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new FinishActivityClickListener(this));
        recording = JsonUtils.fromJson(getIntent().getStringExtra(StringConstants.EXTRA_RECORD), PageRecord.class);
        durationFormat = new SimpleDateFormat("mm:ss", Locale.ENGLISH);
        // A length, not a time of day: read in UTC, so no zone offset shifts it.
        durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // No time zone is set here, so dates use the device's default zone, unlike durationFormat.
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        findViews();
        refreshViews();
        bindClickListeners();
        loadAd();
    }

    /**
     * Any stop ends this screen, including when another activity fully covers it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
