/*
 * Makes the spinner visible; showSpinner posts it after ensureSpinner has created the spinner.
 */
package net.zenvevia;

import android.view.View;

class ShowSpinnerRunnable implements Runnable {
	final LoadingIndicator owner;

	ShowSpinnerRunnable(LoadingIndicator owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.spinner.setVisibility(View.VISIBLE);
	}
}
