package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in of Google Play services' client and its sign-in: no Google account, just one local
 * account (ACCOUNT_NAME) whose Drive is a folder of the app (see Drive). connect() answers
 * onConnected on the main looper; clearing the account answers a success Status.
 */
public class GoogleApiClient {
    public static final String ACCOUNT_NAME = "local";
    private final Context context;
    private final ConnectionCallbacks callbacks;

    private GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public Context getContext() {
        return context;
    }

    public String getAccountName() {
        return ACCOUNT_NAME;
    }

    public void connect() {
        // Unlike Play services, connect() never fails or asks for sign-in; onConnected is posted
        // on every call, so calling it twice connects twice.
        new Handler(Looper.getMainLooper()).post(() -> callbacks.onConnected(null));
    }

    public PendingResult<Status> clearDefaultAccountAndReconnect() {
        return new PendingResult<>(new Status(0));
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public static final class Builder {
        private final Context context;
        private ConnectionCallbacks callbacks;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }
}
