package net.zenvevia;

import android.view.View;

import com.recorder.settings.SettingsActivity;

/**
 * Click that closes the settings activity.
 */
public class ExitClickListener2 implements View.OnClickListener
{
    final SettingsActivity activity;

    public ExitClickListener2(SettingsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.finish();
    }
}
