/*
 * Hides the activity's panel view, then shows a new MoreActionsDialog for that activity;
 * VisibleClickListener shows the panel again.
 */
package net.zenvevia;

import android.view.View;

import com.ui.CallActionsActivity;

public class DialogClickListener implements View.OnClickListener {

    final CallActionsActivity activity;

    public DialogClickListener(final CallActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        CallActionsActivity.getPanelView(activity).setVisibility(View.GONE);
        new MoreActionsDialog(activity).show();
    }

}
