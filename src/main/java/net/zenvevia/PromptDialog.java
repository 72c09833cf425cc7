package net.zenvevia;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import beltanor.call.recorder.R;

/**
 * Dialog with a fixed layout: an OK button, a cancel button that only dismisses it, and a
 * "don't ask" checkbox that starts checked.
 */
public class PromptDialog extends Dialog {

    private TextView okView;

    private TextView cancelView;

    private CheckBox dontAskCheckBox;

    public PromptDialog(Context context)
    {
        super(context, R.style.es);

        this.initViews();
    }

    /**
     * Uses super.setContentView because this class turns its own public setContentView overloads
     * into no-ops.
     */
    private void initViews()
    {
        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.cg, null);

        this.okView = (TextView) root.findViewById(R.id.oh);

        dontAskCheckBox = (CheckBox) root.findViewById(R.id.ck);

        this.cancelView = (TextView) root.findViewById(R.id.og);

        this.cancelView.setOnClickListener(new PromptDismissClickListener(this));

        // The checkbox is checked by default, so isDontAskChecked is true unless the user unchecks
        // it.
        this.dontAskCheckBox.setChecked(true);

        super.setContentView(root);
    }

    /**
     * Valid only after construction, since okView is set in initViews.
     */
    public void setOkClickListener(View.OnClickListener listener)
    {
        this.okView.setOnClickListener(listener);
    }

    // The layout is fixed in initViews; replacing the content from outside is ignored.
    @Override
    public void setContentView(View view)
    {
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }

    @Override
    public void setContentView(int resId)
    {
    }

    public boolean isDontAskChecked() {
        return this.dontAskCheckBox != null && this.dontAskCheckBox.isChecked();
    }
}
