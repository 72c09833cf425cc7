/*
 * Full-screen lock overlay that asks for the saved PIN or gesture before letting the user through.
 * The constructor inflates the layout and hides both input panels. It then reads keyLockType and
 * shows the PIN keypad for 1 or the gesture panel for 2. The panel's callback updates the title,
 * vibrates, and forwards success to confirmListener and clear to backListener. Both listeners are
 * package-visible fields set through setConfirm and setBack. The window parameters target a
 * TYPE_SYSTEM_ALERT portrait window pinned to the top-left corner.
 */
package net.zenvevia;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import beltanor.call.recorder.R;

import com.pwdlock.LockPanelView;

public class LockTopView extends LinearLayout {

	/**
	 * Read directly by LockPasswordCallback and LockSetupCallback, which is why these fields are
	 * package-visible rather than private.
	 */
	ConfirmListener confirmListener;
	BackListener backListener;
	Context context;
	private RelativeLayout pinContainer;
	private LockPanelView patternPanel;
	private ViewGroup rootView;
	TextView titleView;

	public LockTopView(Context context) {
		super(context);

		// Any exception during setup is logged and swallowed. The view may then exist with some
		// panels unset or no lock panel shown.
		try {
			this.context = context;
			rootView = (ViewGroup) LayoutInflater.from(this.context).inflate(
					R.layout.ce, this);
			titleView = (TextView) rootView.findViewById(R.id.i4);
			patternPanel = (LockPanelView) rootView.findViewById(R.id.i6);
			pinContainer = (RelativeLayout) rootView.findViewById(R.id.i5);

			// Both panels start hidden so that setLockType reveals at most one of them.
			pinContainer.setVisibility(View.GONE);
			patternPanel.setVisibility(View.GONE);

			int lockType = Prefs.getInt(
					StringConstants.keyLockType, 0);
			setLockType(lockType);

		} catch (NullPointerException e) {
			e.printStackTrace();
			Log.e("LockTopView", "TopView.NullPointerException "
					+ e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("LockTopView", "TopView.Exception");
		}
	}

	private void showPatternView() {
		pinContainer.setVisibility(View.GONE);
		patternPanel.setVisibility(View.VISIBLE);

		AppLogger.log("qgl", "把手势锁设置为 VISIBLE");
		
		// Puts the panel in existing-password mode and gives it the stored gesture value, which
		// defaults to an empty string when nothing is saved.
		patternPanel.setIsExistPwd(true);

		String pwValue = Prefs.getString(StringConstants.keyGesturePassword, "");
		patternPanel.setPwdValue(pwValue);

		LockPasswordCallback callback = new LockPasswordCallback(this);
		patternPanel.setListener(callback);
	}

	private void showPinView() {
		pinContainer.setVisibility(View.VISIBLE);
		// Clears any earlier keypad so that repeated calls never stack several panels in the
		// container.
		pinContainer.removeAllViews();

		PinPanel pinPanel = PinPanel.create();
		View pinView = pinPanel.createView();
		pinContainer.addView(pinView);

		// Verify mode plus the stored PIN makes the keypad check input rather than record a new
		// PIN; LockSetupCallback then receives the result.
		pinPanel.setVerifyMode(true);
		String pwValue = Prefs.getString(
				StringConstants.keyPinPassword, "");
		pinPanel.setCorrectPin(pwValue);

		LockSetupCallback callback = new LockSetupCallback(this);
		pinPanel.setListener(callback);
	}

	final void vibrate() {
		Vibrator vibrator = (Vibrator) this.context
				.getSystemService("vibrator");
		vibrator.vibrate(500L);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		// The key code is read but not used; every key goes on to default handling.
		keyEvent.getKeyCode();
		return super.dispatchKeyEvent(keyEvent);
	}

	/**
	 * Full-screen, translucent system-alert window parameters for the focusable variant. Only the
	 * flags value differs from getViewLayoutParams.
	 */
	public WindowManager.LayoutParams getFocusableViewLayoutParams() {
		android.view.WindowManager.LayoutParams layoutparams = new android.view.WindowManager.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, 222889728,
				PixelFormat.TRANSLUCENT);
		layoutparams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		layoutparams.gravity = Gravity.TOP | Gravity.LEFT;
		layoutparams.x = 0;
		layoutparams.y = 0;
		return layoutparams;
	}

	/**
	 * Same window geometry as getFocusableViewLayoutParams, but built with a different flags
	 * value.
	 */
	public WindowManager.LayoutParams getViewLayoutParams() {
		android.view.WindowManager.LayoutParams layoutparams = new android.view.WindowManager.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, 206112520,
				PixelFormat.TRANSLUCENT);
		layoutparams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		layoutparams.gravity = Gravity.TOP | Gravity.LEFT;
		layoutparams.x = 0;
		layoutparams.y = 0;
		return layoutparams;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	public void onWindowFocusChanged(boolean paramBoolean) {
		super.onWindowFocusChanged(paramBoolean);
	}

	public void setBack(BackListener backListener) {
		this.backListener = backListener;
	}

	public void setConfirm(ConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	/**
	 * Only 1 (PIN) and 2 (gesture) change the view; any other value leaves the title and both
	 * hidden panels untouched. Needs titleView and both panels to have been found already.
	 */
	public void setLockType(int usingIndex) {

		AppLogger.log("applock", "进入 setLockType方法 " + " usingIndex=" + usingIndex);
		switch (usingIndex) {
		default:
			break;
		case 1:
			titleView.setText(context.getString(R.string.d9));
			showPinView();
			return;
		case 2:
			titleView.setText(context.getString(R.string.cd));
			showPatternView();
		}
	}
}
