/*
 * Shows either a PIN panel or a pattern view in the same screen, one at a time. The stored lock
 * type picks the start: an uninitialised lock or type 0 opens PIN setting, type 1 verifies the
 * stored PIN, and any other type verifies the stored pattern. The verify and set flows run in
 * SecurityQuestionCallback and PasswordVerifyCallback, which reach the views through the static
 * accessors. Only the menu's PIN/pattern switch is handled here.
 */
package com;

import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beltanor.call.recorder.R;

import com.pwdlock.LockPanelView;

import net.zenvevia.BaseActivity;
import net.zenvevia.LockFinishClickListener;
import net.zenvevia.PasswordVerifyCallback;
import net.zenvevia.PinPanel;
import net.zenvevia.Prefs;
import net.zenvevia.SecurityQuestionCallback;
import net.zenvevia.StringConstants;

/**
 * The app password screen. "issetpassbutton" true (toggle mode): verify the stored PIN or pattern
 * and turn the password on or off, or set the first one. False (change mode): verify, then set a
 * new one. While setting, the menu item switches between PIN and pattern.
 */
public class LockActivity extends BaseActivity {
    /**
     * Read by the callbacks only through isToggleMode.
     */
    private boolean toggleMode;
    private boolean setting;
    private TextView titleView;
    private RelativeLayout pinContainer;
    private PinPanel pinPanel;
    private LockPanelView patternView;
    private MenuItem menuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_activity);
        toggleMode = getIntent().getBooleanExtra("issetpassbutton", false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.da);
        toolbar.setTitle(getString(R.string.settings_password));
        toolbar.setNavigationIcon(R.drawable.h4);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new LockFinishClickListener(this));
        titleView = (TextView) findViewById(R.id.i4);
        pinContainer = (RelativeLayout) findViewById(R.id.i5);
        patternView = (LockPanelView) findViewById(R.id.i6);
        pinPanel = PinPanel.create();
        pinContainer.addView(pinPanel.createView());
        pinPanel.setListener(new SecurityQuestionCallback(this, null));
        patternView.setListener(new PasswordVerifyCallback(this, null));

        // Type 0 is handled like an uninitialised lock, so both go to setting a new password on
        // the PIN panel.
        int type = Prefs.getInt(StringConstants.keyLockType, 0);
        if (!Prefs.getBoolean(StringConstants.keyLockInitialized, false) || type == 0) {
            // Must be set here, because onCreateOptionsMenu runs after onCreate and reads it to
            // show or hide the switch item.
            setting = true;
            showPinSetting();
        } else if (type == 1) {
            pinPanel.setVerifyMode(true);
            pinPanel.setCorrectPin(Prefs.getString(StringConstants.keyPinPassword, ""));
            showPanel(true, R.string.d9);
        } else {
            patternView.setPwdValue(Prefs.getString(StringConstants.keyGesturePassword, ""));
            patternView.setIsExistPwd(true);
            showPanel(false, R.string.cd);
        }
    }

    private void showPanel(boolean pin, int title) {
        pinContainer.setVisibility(pin ? View.VISIBLE : View.GONE);
        patternView.setVisibility(pin ? View.GONE : View.VISIBLE);
        titleView.setText(title);
    }

    private void showPinSetting() {
        pinPanel.resetKeypad();
        pinPanel.setVerifyMode(false);
        showPanel(true, R.string.eo);
        // The null check covers the call from onCreate, which runs before onCreateOptionsMenu has
        // set menuItem.
        if (menuItem != null) {
            menuItem.setIcon(R.drawable.k3);
        }
    }

    private void showPatternSetting() {
        patternView.setIsExistPwd(false);
        patternView.reset();
        showPanel(false, R.string.cd);
        menuItem.setIcon(R.drawable.k7);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lock_menu, menu);
        menuItem = menu.findItem(R.id.lock_switch);
        // The PIN/pattern switch is visible only while a password is being set.
        menuItem.setVisible(setting);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.lock_switch) {
            return super.onOptionsItemSelected(item);
        }
        // The visible panel tells the current mode: with the PIN panel showing the switch goes to
        // pattern, otherwise it goes back to PIN.
        if (pinContainer.getVisibility() == View.VISIBLE) {
            showPatternSetting();
        } else {
            showPinSetting();
        }
        return true;
    }

    /**
     * The accessors below let the callbacks read the mode and drive the views and menu icon.
     */
    public static boolean isToggleMode(LockActivity a) {
        return a.toggleMode;
    }

    public static TextView getTitleView(LockActivity a) {
        return a.titleView;
    }

    public static LockPanelView getPatternView(LockActivity a) {
        return a.patternView;
    }

    public static PinPanel getPinPanel(LockActivity a) {
        return a.pinPanel;
    }

    public static MenuItem getMenuItem(LockActivity a) {
        return a.menuItem;
    }

    /**
     * Vibrates for 500 ms; this needs the VIBRATE permission.
     */
    public static void vibrate(LockActivity a) {
        ((Vibrator) a.getSystemService(VIBRATOR_SERVICE)).vibrate(500L);
    }
}
