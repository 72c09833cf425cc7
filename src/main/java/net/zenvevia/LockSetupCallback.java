/*
 * PIN keypad listener for LockTopView. A matching PIN calls confirmListener. A wrong PIN shows
 * R.string.cj in the title and vibrates. A clear calls backListener. The remaining setup events do
 * nothing here.
 */
package net.zenvevia;

import beltanor.call.recorder.R;

class LockSetupCallback implements KeypadListener {

	final LockTopView lockView;

	LockSetupCallback(LockTopView view) {
		this.lockView = view;
	}

	@Override
	public void onClear() {
		if (this.lockView.backListener != null)
			this.lockView.backListener.onBack();
	}

	@Override
	public void onPinMismatch(String first, String second) {
	}

	@Override
	public void onPinConfirmed(String pin) {
	}

	@Override
	public void onResult(boolean matches, long time) {
		// The time argument is ignored; only the match result picks the branch.
		if (matches) {
			if (this.lockView.confirmListener != null)
				this.lockView.confirmListener.onConfirm();
			return;
		} else {
			this.lockView.titleView.setText(this.lockView.context
					.getString(R.string.cj));
			this.lockView.vibrate();
			return;
		}
	}

	@Override
	public void onFirstPinEntered(String pin) {
	}
}
