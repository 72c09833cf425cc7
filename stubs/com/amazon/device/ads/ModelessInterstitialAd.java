package com.amazon.device.ads;

import android.view.ViewGroup;

/**
 * Stand-in for the Amazon ads SDK's interstitial shown inside a given view (no ad service here):
 * every request answers "no fill" on the main looper, after loadAd() has returned.
 */
public class ModelessInterstitialAd implements Ad {
    private AdListener listener;

    public ModelessInterstitialAd(ViewGroup parent) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        return AdError.postNoFill(this, listener);
    }

    public void destroy() {
        listener = null;
    }
}
