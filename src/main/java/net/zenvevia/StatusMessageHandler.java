package net.zenvevia;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import beltanor.call.recorder.R;

import com.recording.PlaybackActivity;

/**
 * Message codes: 0 shows and enables the delete button and sets call type 0. 1 enables the button
 * but hides it and sets call type 1. 2 finishes the activity. 3 shows the R.string.c3 toast, then
 * finishes. Any other value is ignored.
 */
public class StatusMessageHandler extends Handler {
    final PlaybackActivity view;

    public StatusMessageHandler(PlaybackActivity view) {
        this.view = view;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // When the button is null, messages 0 and 1 change nothing, including the call type.
            if (PlaybackActivity.getDeleteButton(this.view) != null) {
                PlaybackActivity.getDeleteButton(this.view).setVisibility(View.VISIBLE);
                PlaybackActivity.getDeleteButton(this.view).setEnabled(true);
                PlaybackActivity.setCallType(this.view, 0);
                PlaybackActivity.getDeleteButton(this.view).setImageResource(R.drawable.ia);
            }
        } else if (msg.what == 1) {
            if (PlaybackActivity.getDeleteButton(this.view) != null) {
                PlaybackActivity.getDeleteButton(this.view).setEnabled(true);
                PlaybackActivity.setCallType(this.view, 1);
                PlaybackActivity playbackActivity = this.view;
                PlaybackActivity.getDeleteButton(playbackActivity).setVisibility(View.GONE);
            }
        } else if (msg.what == 2) {
            this.view.finish();
        } else if (msg.what == 3) {
            String str = this.view.getString(R.string.c3);
            PlaybackActivity.showToastFor(this.view, str);
            this.view.finish();
        }
    }
}
