/*
 * Click handler that finishes the SettingsScreen activity it was built with, whatever view was
 * clicked.
 */
package net.zenvevia;

import android.view.View;

import com.SettingsScreen;

public class ActivityCloseListener implements View.OnClickListener {
    final SettingsScreen activity;

    public ActivityCloseListener(SettingsScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
