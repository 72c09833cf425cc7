/*
 * Builds its content once in the constructor, with setters for the icon, message and note. The
 * caller supplies the OK action and shows the dialog. The dialog listens to just one view itself,
 * and a click on it only dismisses.
 */
package net.zenvevia;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import beltanor.call.recorder.R;

/**
 * A confirmation dialog: icon, message and note; OK runs the given listener, Cancel dismisses.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {
    private final ImageView iconView;
    private final TextView messageView;
    private final TextView noteView;

    public MessageDialog(Context context) {
        // Style and layout are resource ids; every view looked up below must exist in that layout,
        // or the casts and setters fail.
        super(context, R.style.es);
        setContentView(R.layout.ch);
        iconView = (ImageView) findViewById(R.id.od);
        // The platform alert icon is the default until setIconResource replaces it.
        iconView.setImageResource(android.R.drawable.ic_dialog_alert);
        ((TextView) findViewById(R.id.oh)).setText(R.string.dialog_ok);
        messageView = (TextView) findViewById(R.id.jx);
        noteView = (TextView) findViewById(R.id.oe);
        findViewById(R.id.og).setOnClickListener(this);
    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setNote(String note) {
        noteView.setText(note);
    }

    /** The OK button's listener; it dismisses the dialog itself. */
    public void setOkClickListener(View.OnClickListener listener) {
        // Looks the OK view up again on each call instead of keeping a field; a view keeps one
        // listener, so a later call replaces an earlier one.
        findViewById(R.id.oh).setOnClickListener(listener);
    }

    @Override
    public void onClick(View view) {
        // Whichever view fires this, the result is the same: the dialog closes without running the
        // OK listener.
        dismiss();
    }
}
