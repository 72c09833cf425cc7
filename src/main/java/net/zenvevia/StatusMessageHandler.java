package net.zenvevia;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import beltanor.call.recorder.R;

import com.recording.PlaybackActivity;

/**
 * Message codes: 0 shows and enables the cloud button and sets cloud state 0. 1 enables the button
 * but hides it and sets cloud state 1. 2 finishes the activity. 3 shows the R.string.c3 toast, then
 * finishes. Any other value is ignored.
 */
public class StatusMessageHandler extends Handler {
    final PlaybackActivity activity;

    public StatusMessageHandler(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // When the button is null, messages 0 and 1 change nothing, including the cloud state.
            if (PlaybackActivity.getCloudButton(this.activity) != null) {
                PlaybackActivity.getCloudButton(this.activity).setVisibility(View.VISIBLE);
                PlaybackActivity.getCloudButton(this.activity).setEnabled(true);
                PlaybackActivity.setCloudState(this.activity, 0);
                PlaybackActivity.getCloudButton(this.activity).setImageResource(R.drawable.ia);
            }
        } else if (msg.what == 1) {
            if (PlaybackActivity.getCloudButton(this.activity) != null) {
                PlaybackActivity.getCloudButton(this.activity).setEnabled(true);
                PlaybackActivity.setCloudState(this.activity, 1);
                PlaybackActivity.getCloudButton(this.activity).setVisibility(View.GONE);
            }
        } else if (msg.what == 2) {
            this.activity.finish();
        } else if (msg.what == 3) {
            PlaybackActivity.showToastFor(this.activity, this.activity.getString(R.string.c3));
            this.activity.finish();
        }
    }
}
