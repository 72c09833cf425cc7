package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in of Google Play services: a result already worked out, handed once to the callback on
 * the main looper, in the order the callbacks were set.
 */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        // Each call posts the same result again.
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
