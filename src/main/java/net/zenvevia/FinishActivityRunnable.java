/*
 * Wraps a ResultActivity in a Runnable whose run call finishes that activity, so a Handler can
 * post the finish for later.
 */
package net.zenvevia;

import com.ResultActivity;

public class FinishActivityRunnable implements Runnable {
    final ResultActivity activity;

    public FinishActivityRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.finish();
    }
}
