/*
 * Owns a lazily built spinner centered over the player; show and hide post their visibility
 * changes through a handler on the first looper seen.
 */
package net.zenvevia;

import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

class LoadingIndicator {
	final VideoPlayerView owner;
	ProgressBar spinner;
	Looper looper;

	public LoadingIndicator(VideoPlayerView owner) {
		this.owner = owner;
	}

	public void hideSpinner() {
		// Before any show there is no spinner, so hiding does nothing.
		if (this.spinner != null) {
			obtainHandler().postDelayed(new HideSpinnerRunnable(this), 0);
		}
	}

	public void ensureSpinner() {
		if (this.spinner == null) {
			this.spinner = new ProgressBar(owner.context);
			RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(VideoPlayerView.dpToPx(owner, 45), VideoPlayerView.dpToPx(owner, 45));
			spinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			this.spinner.setLayoutParams(spinnerParams);
			VideoPlayerView.addOverlay(owner, this.spinner);
		}
	}

	Handler obtainHandler() {
		Handler handler;
		// The first call uses the calling thread's looper; later calls reuse that looper from any
		// thread.
		if (looper == null) {
			handler = new Handler();
			looper = handler.getLooper();
		} else {
			handler = new Handler(looper);
		}
		return handler;
	}

	public void showSpinner() {
		ensureSpinner();
		obtainHandler().postDelayed(new ShowSpinnerRunnable(this), 0);
	}
}
