/*
 * Shows the record-format setting as a list of four format names tied to the RECORD_FORMAT key,
 * with ThemeChooserFinishListener on the toolbar's navigation.
 */
package com;

import android.os.Bundle;

import beltanor.call.recorder.R;

import net.zenvevia.ThemeChooserFinishListener;
import net.zenvevia.OptionListActivity;
import net.zenvevia.StringConstants;

/**
 * The record-format chooser: RECORD_FORMAT 0 mp3, 1 3gp, 2 m4a, 3 amr.
 */
public class ThemeChooserActivity extends OptionListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showToolbar(R.string.settings_format, new ThemeChooserFinishListener(this));
        showOptions(StringConstants.RECORD_FORMAT, "mp3", "3gp", "m4a", "amr");
    }
}
