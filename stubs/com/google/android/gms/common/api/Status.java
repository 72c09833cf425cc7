package com.google.android.gms.common.api;

/**
 * Stand-in of Google Play services: a status code, 0 or less being success.
 */
public final class Status implements Result {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    public Status getStatus() {
        return this;
    }
}
