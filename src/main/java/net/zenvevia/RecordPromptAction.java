/*
 * One object is both the floating button's click listener and the note dialog's save listener. The
 * view onClick creates the EditText that the dialog onClick later reads, so save can only fire
 * after a tap has built the dialog. The field is pre-filled with any note still pending, so
 * repeated taps edit the saved text instead of starting empty.
 */
package net.zenvevia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import beltanor.call.recorder.R;

import com.CallRecordService;

/**
 * The floating button's tap during a recorded call: a small note dialog over the call screen whose
 * save keeps the text in PENDING_NOTE, which the service attaches to the call's record.
 */
public class RecordPromptAction implements View.OnClickListener, DialogInterface.OnClickListener {
    final CallRecordService service;
    final String fileName;
    /**
     * Replaced by a new EditText on every tap and read on save. It stays null before the first
     * tap.
     */
    private EditText noteText;

    public RecordPromptAction(CallRecordService service, String fileName) {
        this.service = service;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View view) {
        noteText = new EditText(service);
        noteText.setText(Prefs.getString(StringConstants.PENDING_NOTE, ""));
        AlertDialog dialog = new AlertDialog.Builder(service).setTitle(R.string.fab_note).setView(noteText)
                .setPositiveButton(R.string.note_save, this).create();
        // A Service has no activity window, so the dialog needs a system window type:
        // TYPE_APPLICATION_OVERLAY from API 26 (O) and TYPE_PHONE before it.
        dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE);
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Prefs.setString(StringConstants.PENDING_NOTE, noteText.getText().toString());
    }
}
