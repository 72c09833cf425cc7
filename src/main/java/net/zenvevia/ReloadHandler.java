package net.zenvevia;

import android.os.Handler;
import android.os.Message;

import com.keypad.KeypadView;

public class ReloadHandler extends Handler {
	final KeypadView keypad;
	
	public ReloadHandler(KeypadView keypadView) {
		this.keypad = keypadView;
	}

	/**
	 * Any message unlocks the keypad first and then clears its input. The message contents are ignored.
	 */
	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		KeypadView.setLocked(this.keypad, false);
		KeypadView.clearInput(this.keypad);
	}
}
