package com.google.android.gms.common.api;

/**
 * Stand-in of Google Play services: receives a call's result once, on the main looper.
 */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
