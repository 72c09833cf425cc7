/*
 * Shows the filter-mode setting as a list of two option strings tied to the FILTER_MODE key, under
 * a toolbar whose navigation finishes the window through WindowFinishClickListener.
 */
package com;

import android.os.Bundle;

import beltanor.call.recorder.R;

import net.zenvevia.OptionListActivity;
import net.zenvevia.StringConstants;
import net.zenvevia.WindowFinishClickListener;

/**
 * The filter-mode chooser: FILTER_MODE 0 records all but the don't-record list, 1 only the
 * record-only list.
 */
public class ChoiceActivity extends OptionListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showToolbar(R.string.settings_filter, new WindowFinishClickListener(this));
        showOptions(StringConstants.FILTER_MODE, getString(R.string.ey), getString(R.string.d4));
    }
}
