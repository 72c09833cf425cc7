/*
 * Click listener that holds the call actions activity it closes; because it ignores which view
 * fired, one instance can be set on any number of views.
 */
package net.zenvevia;

import android.view.View;

import com.ui.CallActionsActivity;

public class CallActionsFinishListener implements View.OnClickListener {

    final CallActionsActivity activity;

    public CallActionsFinishListener(final CallActionsActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click finishes the activity, whatever view was pressed.
     */
    @Override
    public void onClick(final View v) {
        activity.finish();
    }

}
