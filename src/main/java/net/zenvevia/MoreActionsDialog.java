/*
 * Two buttons share one click handler, which always dismisses first and then branches on the view
 * id. The dialog can't be cancelled by back or an outside tap, so one of the two buttons is the
 * only way out.
 */
package net.zenvevia;

import android.app.Dialog;
import android.view.View;

import beltanor.call.recorder.R;

import com.ui.CallActionsActivity;

/**
 * The "more actions" dialog of CallActionsActivity: add the number to the contacts (which closes
 * the popup), or close, which shows the popup's panel again (VisibleClickListener).
 */
public class MoreActionsDialog extends Dialog implements View.OnClickListener {
    private final CallActionsActivity activity;
    private final View.OnClickListener showPanel;

    public MoreActionsDialog(CallActionsActivity activity) {
        super(activity, R.style.es);
        this.activity = activity;
        // Built once per dialog and reused for the close path.
        showPanel = new VisibleClickListener(activity);
        setContentView(R.layout.action_dialog);
        setCancelable(false);
        findViewById(R.id.action_add_contact).setOnClickListener(this);
        findViewById(R.id.action_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismissing before either branch means the dialog is gone even when the activity finishes
        // right after.
        dismiss();
        if (view.getId() == R.id.action_add_contact) {
            // The number is looked up from the activity at click time, not when the dialog is
            // built.
            ContactUtils.insertContact(CallActionsActivity.getPhoneNumber(activity));
            activity.finish();
        } else {
            // Any id other than add-contact lands here, and the same clicked view is passed on.
            showPanel.onClick(view);
        }
    }
}
