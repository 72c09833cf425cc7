package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;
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
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ModelessInterstitialAd.this, new AdError(AdError.ErrorCode.NO_FILL, "No ad"));
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
