/*
 * Builds a vertical panel with a PatternView 300 dp tall above a centred white cancel text at
 * least 48 dp tall. Callers pick between checking and setting a pattern with setIsExistPwd and
 * setPwdValue, which write straight into the PatternView's fields. A PatternListener attached
 * through setListener is then shared by the PatternView and the static getListener accessor.
 */
package com.pwdlock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import beltanor.call.recorder.R;

import net.zenvevia.ContactUtils;
import net.zenvevia.HostClickListener;
import net.zenvevia.PatternListener;
import net.zenvevia.PatternView;

/**
 * The pattern panel: a PatternView above a cancel button (HostClickListener).
 */
public class LockPanelView extends LinearLayout {
    private final PatternView patternView;
    /**
     * Kept beside the PatternView's own copy so that getListener can hand it out; it stays null
     * until setListener is called.
     */
    private PatternListener listener;

    public LockPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        patternView = new PatternView(context);
        addView(patternView, new LayoutParams(LayoutParams.MATCH_PARENT, ContactUtils.dpToPx(300)));
        TextView cancel = new TextView(context);
        cancel.setText(R.string.dialog_cancel);
        cancel.setTextColor(0xFFFFFFFF);
        cancel.setGravity(Gravity.CENTER);
        cancel.setMinHeight(ContactUtils.dpToPx(48));
        cancel.setOnClickListener(new HostClickListener(this));
        addView(cancel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** True: verify against the value of setPwdValue; false: set a new pattern. */
    public void setIsExistPwd(boolean exists) {
        patternView.verifyMode = exists;
    }

    public void setPwdValue(String pwd) {
        patternView.correctPattern = pwd;
    }

    public void setListener(PatternListener listener) {
        this.listener = listener;
        patternView.setListener(listener);
    }

    public void reset() {
        // Clears the drawn pattern and forces a redraw, so the emptied grid shows at once.
        patternView.clearPatterns();
        patternView.invalidate();
    }

    public static PatternListener getListener(LockPanelView v) {
        return v.listener;
    }
}
