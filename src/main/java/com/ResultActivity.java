/*
 * Hosts an ad request in a bare FrameLayout and finishes either on the ad result or after
 * TIMEOUT_MS, whichever comes first. The main-looper handler holds the timeout and is exposed
 * through getHandler to the helper classes.
 */
package com;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import net.zenvevia.AdManager;
import net.zenvevia.AdRequestBuilder;
import net.zenvevia.FinishActivityRunnable;
import net.zenvevia.FinishOnResultCallback;
import net.zenvevia.StringConstants;

/**
 * The main screen's ad holder, started once by DriveSyncScreen: a see-through screen that loads
 * the main ad slot and closes on the ad result (FinishOnResultCallback) or after TIMEOUT_MS.
 */
public class ResultActivity extends Activity {
    /**
     * Five seconds: the longest the screen stays up if the ad load never reports back.
     */
    static final long TIMEOUT_MS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getHandler(ResultActivity activity) {
        return activity.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout adContainer = new FrameLayout(this);
        setContentView(adContainer);
        // The timeout is posted before the ad load starts, so a load that never answers still ends
        // the screen.
        handler.postDelayed(new FinishActivityRunnable(this), TIMEOUT_MS);
        AdManager.getInstance(this).loadAd(this,
                new AdRequestBuilder(this, StringConstants.AD_SLOT_MAIN).setContainer(adContainer).build(),
                new FinishOnResultCallback(this));
    }
}
