package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Amazon ads SDK: why a request failed.
 */
public class AdError {
    /**
     * Only NO_FILL exists in this stub; the Amazon SDK defines further error codes.
     */
    public enum ErrorCode { NO_FILL }

    private final ErrorCode code;
    private final String message;

    AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The stand-ins' answer to every request: "no fill", on the main looper after loadAd() returned. */
    static boolean postNoFill(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ad, new AdError(ErrorCode.NO_FILL, "No ad"));
                }
            }
        });
        return true;
    }
}
