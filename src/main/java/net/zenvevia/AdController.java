/*
 * Callers set the resource and both tasks, then call start(), which queues run() on TaskExecutor's
 * executor. run() calls UrlSource.fetch off the main thread, then posts successTask if it returned
 * true and failureTask otherwise, on the main looper.
 */
package net.zenvevia;

import android.os.Handler;
import android.os.Looper;

/**
 * Preloads an ad's "ctv" resource on TaskExecutor's pool, then runs the success or the failure
 * task on the main thread.
 */
public class AdController implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String ctv;
    private Task failureTask;
    private Task successTask;

    public void setCtv(String ctv) {
        this.ctv = ctv;
    }

    public void setFailureTask(Task task) {
        failureTask = task;
    }

    public void setSuccessTask(Task task) {
        successTask = task;
    }

    public void start() {
        TaskExecutor.executor.execute(this);
    }

    @Override
    public void run() {
        handler.post(UrlSource.fetch(ctv, null) ? successTask : failureTask);
    }
}
