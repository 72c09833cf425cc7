package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnECPMLoaded;

/**
 * Stand-in for the Appnext SDK's interstitial (no ad service here): every request answers
 * "No Ads" on the main looper, after loadAd() has returned, so it never loads, opens or shows.
 */
public class Interstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAdError onAdError;

    public Interstitial(Context context, String placementId) {
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onAdError != null) {
                    onAdError.adError("No Ads");
                }
            }
        });
    }

    /**
     * Fixed false, unlike Appnext's, which turns true once a load succeeds.
     */
    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Shows nothing, where Appnext's showAd displays the loaded ad.
     */
    public void showAd() {
    }

    public void destroy() {
        onAdError = null;
    }

    public void getECPM(final OnECPMLoaded callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.error("No Ads");
            }
        });
    }
}
