/*
 * Records an SMS_CLICK event, opens a compose screen via ACTION_SENDTO with an smsto: URI for the
 * activity's phone number, then finishes the activity. Every Throwable is swallowed before finish
 * runs, so a failed launch leaves it open.
 */
package net.zenvevia;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ui.CallActionsActivity;

public class SmsClickListener implements View.OnClickListener {

    final CallActionsActivity activity;

    public SmsClickListener(final CallActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        try {
            AnalyticsTracker.getInstance().getReporter().logEvent(AnalyticsKeys.SMS_CLICK, "", null);
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + CallActionsActivity.getPhoneNumber(activity)));
            activity.startActivity(smsIntent);
            activity.finish();
        } catch (final Throwable e) {
        }
    }

}
