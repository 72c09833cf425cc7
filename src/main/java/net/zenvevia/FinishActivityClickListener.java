/*
 * Holds the RecordDetailActivity it was built for and finishes that activity on any click,
 * whatever view was clicked.
 */
package net.zenvevia;

import android.view.View;

import com.RecordDetailActivity;

/**
 * The detail screen's toolbar navigation: closes the screen.
 */
public class FinishActivityClickListener implements View.OnClickListener {
    final RecordDetailActivity activity;

    public FinishActivityClickListener(RecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
