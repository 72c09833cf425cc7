/*
 * Click listener for the auto-delete screen's toolbar navigation; it finishes the activity it was
 * built with, whatever view is clicked.
 */
package net.zenvevia;

import android.view.View;

import com.AutoDeleteActivity;

/**
 * Toolbar click that closes the auto-delete screen.
 */
public class AutoDeleteNavigationListener implements View.OnClickListener {
    final AutoDeleteActivity activity;

    public AutoDeleteNavigationListener(AutoDeleteActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
