/*
 * Hides the spinner and frees its layout space; hideSpinner posts it onto the indicator's handler.
 */
package net.zenvevia;

import android.view.View;

class HideSpinnerRunnable implements Runnable {
		final LoadingIndicator owner;

		HideSpinnerRunnable(LoadingIndicator owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			owner.spinner.setVisibility(View.GONE);
		}
	}
