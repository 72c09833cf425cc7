/*
 * Holds the PromptActivity it was created for and finishes it on any click, saving nothing about
 * the choice.
 */
package net.zenvevia;

import android.view.View;

import com.PromptActivity;

/**
 * The rate prompt's "later" button: closes the prompt.
 */
public class LaterClickListener implements View.OnClickListener {
    final PromptActivity activity;

    public LaterClickListener(PromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
