package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

/**
 * Stand-in for the AppLovin SDK's banner view (no ad service here): an empty view that never
 * fills. Each request for the zone answers "no fill" (204) on the main looper, after
 * loadNextAd() has returned, so it never displays or is clicked.
 */
public class AppLovinAdView extends FrameLayout {
    private static final int NO_FILL = 204;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppLovinAdLoadListener loadListener;

    public AppLovinAdView(AppLovinAdSize size, String zoneId, Context context) {
        super(context);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    /**
     * No request goes out, unlike AppLovin's; loadListener is read only when the posted task runs,
     * so a listener set right after this call still gets 204, and destroy() in between silences
     * it.
     */
    public void loadNextAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.failedToReceiveAd(NO_FILL);
                }
            }
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        loadListener = null;
    }
}
