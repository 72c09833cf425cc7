package com.google.android.gms.common.api;

/**
 * Stand-in of Google Play services (its Drive Android API was shut down): the result of a call.
 */
public interface Result {
    Status getStatus();
}
