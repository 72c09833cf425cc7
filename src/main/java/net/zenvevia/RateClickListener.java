/*
 * Holds the activity that is closed after the store is opened.
 */
package net.zenvevia;

import android.view.View;

import com.PromptActivity;

/**
 * The rate prompt's "rate" button: opens this app's store page and closes the prompt.
 */
public class RateClickListener implements View.OnClickListener {
    final PromptActivity activity;

    public RateClickListener(PromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The store call comes first, and the activity finishes either way, whether or not the
        // store opened.
        ContactUtils.openAppInStore();
        this.activity.finish();
    }
}
