/*
 * Shows one phone number from the intent with call, SMS, more and close buttons, each wired to a
 * listener that is given this activity. onCreate also schedules FinishRunnable on a main-looper
 * handler. It then asks AdManager to load the call-actions slot into the ad container at 280 by
 * 250 dp, with AdLoadListener receiving the result.
 */
package com.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import beltanor.call.recorder.R;

import net.zenvevia.AdLoadListener;
import net.zenvevia.AdManager;
import net.zenvevia.AdRequestBuilder;
import net.zenvevia.CallClickListener;
import net.zenvevia.DialogClickListener;
import net.zenvevia.CallActionsFinishListener;
import net.zenvevia.FinishRunnable;
import net.zenvevia.SmsClickListener;
import net.zenvevia.StringConstants;

/**
 * The popup for one number (EXTRA_PHONE_NUMBER) of a missed call: call back, SMS, more actions
 * (MoreActionsDialog) and close, over an ad. It closes itself after AUTO_CLOSE_MS.
 */
public class CallActionsActivity extends Activity {
    /**
     * 10000 ms, so FinishRunnable is due ten seconds after onCreate runs.
     */
    static final long AUTO_CLOSE_MS = 10000;

    /**
     * Bound to the main looper, so FinishRunnable runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View panelView;
    private String phoneNumber;

    public static View getPanelView(CallActionsActivity activity) {
        return activity.panelView;
    }

    public static String getPhoneNumber(CallActionsActivity activity) {
        return activity.phoneNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_actions);
        phoneNumber = getIntent().getStringExtra(StringConstants.EXTRA_PHONE_NUMBER);
        panelView = findViewById(R.id.call_actions_panel);
        ((TextView) findViewById(R.id.call_actions_number)).setText(phoneNumber);
        findViewById(R.id.call_actions_call).setOnClickListener(new CallClickListener(this));
        findViewById(R.id.call_actions_sms).setOnClickListener(new SmsClickListener(this));
        findViewById(R.id.call_actions_more).setOnClickListener(new DialogClickListener(this));
        findViewById(R.id.call_actions_close).setOnClickListener(new CallActionsFinishListener(this));
        // The timer starts before the ad is requested, so the countdown does not wait for the ad.
        handler.postDelayed(new FinishRunnable(this), AUTO_CLOSE_MS);
        AdManager.getInstance(this).loadAd(this,
                new AdRequestBuilder(this, StringConstants.AD_SLOT_CALL_ACTIONS)
                        .setContainer((ViewGroup) findViewById(R.id.call_actions_ad))
                        .setSize(280, 250)
                        .build(),
                new AdLoadListener(this));
    }
}
