package com.amazon.device.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Amazon ads SDK's banner view (no ad service here): it stays empty, and every
 * request answers "no fill" on the main looper, after loadAd() has returned.
 */
public class AdLayout extends FrameLayout implements Ad {
    private AdListener listener;

    /**
     * Ignores size, which the Amazon SDK uses to size its banner.
     */
    public AdLayout(Context context, AdSize size) {
        super(context);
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
