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
	public void onCompare(String paramString1, String paramString2) {
	}

	@Override
	public void onPinConfirmed(String pin) {
	}

	@Override
	public void onResult(boolean paramBoolean, long paramLong) {
		if (paramBoolean) {
			if (this.lockView.confirmListener != null)
				this.lockView.confirmListener.onConfirm();
			return;
		} else {
			this.lockView.titleView.setText(this.lockView.context
					.getString(R.string.cj));
			this.lockView.vibrate2();
			return;
		}
	}

	@Override
	public void onSubmit(String paramString) {
	}
}
