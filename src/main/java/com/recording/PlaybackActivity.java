/*
 * Reads a JSON array of PageRecord from the intent and plays the records in order from the start
 * index, using one MediaPlayer at a time. play() shows the current record's title and length,
 * sends the cloud state to StatusMessageHandler, frees the old player and starts a new one.
 * onCompletion moves the index forward and calls play() again until the list ends. Cloud state,
 * playback errors and the navigation click reach the handler as message numbers, and onDestroy
 * frees the last player.
 */
package com.recording;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import beltanor.call.recorder.R;

import com.DriveBackupActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.zenvevia.AppPaths;
import net.zenvevia.BaseActivity;
import net.zenvevia.ContactUtils;
import net.zenvevia.JsonUtils;
import net.zenvevia.PageRecord;
import net.zenvevia.StatusMessageHandler;
import net.zenvevia.StringConstants;

/**
 * Plays the records of EXTRA_RECORD_LIST (JSON) from EXTRA_START_INDEX on, each from its file under
 * AppPaths.recordDirectory, going on to the next when one ends. StatusMessageHandler shows the
 * current record's cloud state on the cloud button (0 not backed up, 1 backed up), and closes the
 * screen, with a toast when the file is missing or can't be played.
 */
public class PlaybackActivity extends BaseActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    private ImageView cloudButton;
    private int cloudState;
    private Handler handler = new StatusMessageHandler(this);
    private List<PageRecord> records;
    /**
     * Position in records of the record now loaded. Only onCompletion moves it, and only forward
     * while a next record exists.
     */
    private int index;
    private MediaPlayer player;
    private TextView titleText;
    private TextView durationText;
    private Button playButton;

    public static ImageView getCloudButton(PlaybackActivity activity) {
        return activity.cloudButton;
    }

    /**
     * Returns the state it stored, so a caller can set it and use it in one expression.
     */
    public static int setCloudState(PlaybackActivity activity, int state) {
        activity.cloudState = state;
        return state;
    }

    public static void showToastFor(PlaybackActivity activity, String text) {
        ContactUtils.showToast(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playback);
        Toolbar toolbar = (Toolbar) findViewById(R.id.da);
        toolbar.setNavigationIcon(R.drawable.h4);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(this);
        titleText = (TextView) findViewById(R.id.record_name);
        durationText = (TextView) findViewById(R.id.record_length);
        playButton = (Button) findViewById(R.id.play_button);
        cloudButton = (ImageView) findViewById(R.id.cloud_button);
        playButton.setOnClickListener(this);
        cloudButton.setOnClickListener(this);
        records = Arrays.asList(JsonUtils.fromJson(getIntent().getStringExtra(StringConstants.EXTRA_RECORD_LIST), PageRecord[].class));
        index = getIntent().getIntExtra(StringConstants.EXTRA_START_INDEX, 0);
        play();
    }

    private void play() {
        PageRecord record = records.get(index);
        // A null or empty title falls back to the record's name.
        titleText.setText(TextUtils.isEmpty(record.getTitle()) ? record.getName() : record.getTitle());
        durationText.setText(ContactUtils.formatDuration(record.getTimestamp()));
        // Priority 1 sends message 1 (backed up); any other value, such as 0 or 2, sends 0.
        handler.sendEmptyMessage(record.getPriority() == 1 ? 1 : 0);
        // The previous record's player is freed before a new one is made, so at most one player
        // holds audio at a time.
        release();
        File file = ContactUtils.findRecordFile(AppPaths.recordDirectory + record.getLabel());
        try {
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
            player.setDataSource(file.getAbsolutePath());
            // prepare() is the blocking form, so the file is ready before start() on this same
            // thread.
            player.prepare();
            player.start();
            playButton.setText(R.string.pause);
        } catch (Exception e) {
            // A missing file (null) or one the player refuses: toast and close.
            handler.sendEmptyMessage(3);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void backUp() {
        startActivity(new Intent(this, DriveBackupActivity.class));
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // With three records, finishing index 1 plays index 2; finishing index 2 leaves playback
        // stopped and the button reading play.
        if (index + 1 < records.size()) {
            index++;
            play();
        } else {
            playButton.setText(R.string.play);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == playButton) {
            // With no player there is nothing to pause or resume.
            if (player == null) {
                return;
            }
            if (player.isPlaying()) {
                player.pause();
                playButton.setText(R.string.play);
            } else {
                player.start();
                playButton.setText(R.string.pause);
            }
        } else if (view == cloudButton) {
            backUp();
        } else {
            // The toolbar navigation is the only other view given this listener, so its click
            // lands here and sends message 2.
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player before the activity goes, so playback does not outlive the screen.
        release();
        super.onDestroy();
    }
}
