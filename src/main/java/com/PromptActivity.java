/*
 * A full-screen, dialog-style rating prompt with a dimmed background. onCreate records the showing
 * through PromptManager before anything else is set up. initViews then puts a random number from 5
 * to 9 and a message around PromptConfig.targetName into the views. bindClickListeners attaches
 * the rate and later handlers.
 */
package com;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Random;

import net.zenvevia.LaterClickListener;
import net.zenvevia.PromptConfig;
import net.zenvevia.PromptLayouts;
import net.zenvevia.PromptManager;
import net.zenvevia.PromptStrings;
import net.zenvevia.PromptViewIds;
import net.zenvevia.RateClickListener;

public class PromptActivity extends Activity {

    private TextView rateButton;
    private TextView laterButton;
    private TextView countText;
    private TextView messageText;

    private void bindClickListeners() {
        rateButton.setOnClickListener(new RateClickListener(this));
        laterButton.setOnClickListener(new LaterClickListener(this));
    }

    private void initViews() {
        countText = (TextView) findViewById(PromptViewIds.COUNT_TEXT);
        // nextInt(5) returns 0 to 4, so the shown count is 5 to 9.
        int count = new Random().nextInt(5) + 5;
        countText.setText(count + "");
        messageText = (TextView) findViewById(PromptViewIds.MESSAGE_TEXT);
        messageText.setText(getString(PromptStrings.MESSAGE_START) + PromptConfig.targetName + " " + getString(PromptStrings.MESSAGE_END));
        rateButton = (TextView) findViewById(PromptViewIds.RATE_BUTTON);
        laterButton = (TextView) findViewById(PromptViewIds.LATER_BUTTON);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which is why this call comes
        // first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Alpha 0x4d over black dims whatever lies behind the dialog.
        this.getWindow().getDecorView().setBackgroundColor(Color.parseColor("#4d000000"));
        setContentView(PromptLayouts.DIALOG);
        PromptManager.getInstance().markShown();
        initViews();
        bindClickListeners();

    }

}
