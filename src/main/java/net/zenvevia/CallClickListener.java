/*
 * Records a CALL_CLICK event, opens the system call-button screen with ACTION_CALL_BUTTON, then
 * finishes the activity. Every Throwable is swallowed, and finish comes after startActivity, so a
 * failed launch leaves the activity open.
 */
package net.zenvevia;

import android.content.Intent;
import android.view.View;

import com.ui.CallActionsActivity;

public class CallClickListener implements View.OnClickListener {

    final CallActionsActivity activity;

    public CallClickListener(final CallActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        try {
            AnalyticsTracker.getInstance().getReporter().logEvent(AnalyticsKeys.CALL_CLICK, "", null);
            Intent onGoingCallIntent = new Intent();
            onGoingCallIntent.setAction(Intent.ACTION_CALL_BUTTON);
            activity.startActivity(onGoingCallIntent);
            activity.finish();
        } catch (final Throwable e) {
        }
    }

}
