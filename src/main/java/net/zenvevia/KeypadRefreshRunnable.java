/*
 * Wraps the keypad's check as a Runnable so it can be posted or scheduled; the keypad reference is
 * fixed at construction.
 */
package net.zenvevia;

import com.keypad.KeypadView;

/**
 * Runs KeypadView's static checkEntry for the keypad given at construction.
 */
public class KeypadRefreshRunnable implements Runnable {
	final KeypadView keypad;

	public KeypadRefreshRunnable(KeypadView keypadView) {
		this.keypad = keypadView;
	}

	public void run() {
		KeypadView.checkEntry(this.keypad);
	}
}
