/*
 * setup must come before start, because run and finish use the fields it fills. start records the
 * time and posts this object to the main looper after timeoutMs. If finish comes first it removes
 * that post and logs the elapsed time; otherwise run reports a timeout through the callback.
 */
package net.zenvevia;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Times one ad request: start() posts a timeout that fails the request with CODE_TIMEOUT through
 * the given callback; finish() (the request's loaded or failed notice) cancels it.
 */
public class StatTracker<T> implements Runnable {
    static final int CODE_TIMEOUT = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private T adapter;
    private long timeoutMs;
    private AdCallback<T> callback;
    private AppLogger log;
    /**
     * elapsedRealtime is monotonic, so changes to the wall clock do not skew the logged durations.
     */
    private long requestTime;

    public void setup(T adapter, long timeoutMs, AdCallback<T> callback, AppLogger log) {
        this.adapter = adapter;
        this.timeoutMs = timeoutMs;
        this.callback = callback;
        this.log = log;
    }

    public void start() {
        requestTime = SystemClock.elapsedRealtime();
        handler.postDelayed(this, timeoutMs);
    }

    @Override
    public void run() {
        log.debug("timeout after " + timeoutMs + " ms");
        callback.onFailed(adapter, CODE_TIMEOUT, "timeout", null);
    }

    void finish(String result) {
        handler.removeCallbacks(this);
        log.debug(result + " after " + (SystemClock.elapsedRealtime() - requestTime) + " ms");
    }
}
