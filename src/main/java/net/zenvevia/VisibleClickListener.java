/*
 * Makes the activity's panel view visible again, undoing the hide done by DialogClickListener.
 */
package net.zenvevia;

import android.view.View;

import com.ui.CallActionsActivity;

public class VisibleClickListener implements View.OnClickListener {

    final CallActionsActivity activity;

    public VisibleClickListener(final CallActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        CallActionsActivity.getPanelView(activity).setVisibility(View.VISIBLE);
    }

}
