/*
 * Runnable that only calls finish() on the held activity, so closing it can be passed on as a
 * task.
 */
package net.zenvevia;

import com.ui.CallActionsActivity;

public class FinishRunnable implements Runnable {

    final CallActionsActivity activity;

    public FinishRunnable(final CallActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
