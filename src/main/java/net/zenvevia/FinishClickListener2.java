package net.zenvevia;

import android.view.View;

import com.ui.CallActionsActivity;

public class FinishClickListener2 implements View.OnClickListener {

    final CallActionsActivity activity;

    public FinishClickListener2(final CallActionsActivity activity) {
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
