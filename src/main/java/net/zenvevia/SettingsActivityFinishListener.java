/*
 * A click listener that finishes the SettingsActivity it was built with, whichever view was
 * clicked.
 */
package net.zenvevia;

import android.view.View;

import com.recorder.settings.SettingsActivity;

/**
 * Click that closes the settings activity.
 */
public class SettingsActivityFinishListener implements View.OnClickListener
{
    final SettingsActivity activity;

    public SettingsActivityFinishListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.finish();
    }
}
