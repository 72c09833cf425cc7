/*
 * Chooses its title and its settings fragment from the "audioset" extra. A value of 0, or no extra
 * at all, picks the audio-source pair; any other value picks the record-calls pair.
 */
package com.recorder.settings;

import android.os.Bundle;

import beltanor.call.recorder.R;

import net.zenvevia.SettingsActivityFinishListener;
import net.zenvevia.LockModeFragment;
import net.zenvevia.LockTypeFragment;
import net.zenvevia.OptionListActivity;

/**
 * The two audio settings: "audioset" 0 hosts LockModeFragment (audio source), 1 hosts
 * LockTypeFragment (which calls are recorded).
 */
public class SettingsActivity extends OptionListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean source = getIntent().getIntExtra("audioset", 0) == 0;
        showToolbar(source ? R.string.settings_audio_source : R.string.settings_record_calls, new SettingsActivityFinishListener(this));
        // After a recreation the fragment manager restores the fragment by itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.settings_rows, source ? new LockModeFragment() : new LockTypeFragment()).commit();
        }
    }
}
