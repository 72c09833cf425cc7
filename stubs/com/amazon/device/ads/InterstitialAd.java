package com.amazon.device.ads;

import android.content.Context;

/**
 * Stand-in for the Amazon ads SDK's full-screen interstitial (no ad service here): every request
 * answers "no fill" on the main looper, after loadAd() has returned, so it is never ready.
 */
public class InterstitialAd implements Ad {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        return AdError.postNoFill(this, listener);
    }

    public boolean isReady() {
        return false;
    }

    public boolean showAd() {
        return false;
    }
}
