/*
 * Handler that, for any message, resets PatternView's dots and lines and then requests a redraw.
 */
package net.zenvevia;

import android.os.Handler;
import android.os.Message;

class ResetHandler extends Handler {
	final PatternView view;

	ResetHandler(PatternView view) {
		this.view = view;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		view.resetPattern();
		view.invalidate();
	}
}
