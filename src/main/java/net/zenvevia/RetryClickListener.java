/*
 * On click, calls SettingsScreen's static retryLoading for the activity this listener was created
 * with.
 */
package net.zenvevia;

import android.view.View;

import com.SettingsScreen;

public class RetryClickListener implements View.OnClickListener {
    final SettingsScreen activity;

    public RetryClickListener(SettingsScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingsScreen.retryLoading(this.activity);
    }
}
