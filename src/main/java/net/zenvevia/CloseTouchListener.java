/*
 * Closes the owning player when a touch on the view is lifted.
 */
package net.zenvevia;

import android.view.MotionEvent;
import android.view.View;

class CloseTouchListener implements View.OnTouchListener {
		final VideoPlayerView owner;

		CloseTouchListener(VideoPlayerView owner) {
			this.owner = owner;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				owner.close();
			}
			// Consuming the down event too is what lets the later up event arrive here.
			return true;
		}
	}
