package net.zenvevia;

import android.view.View;

/**
 * Handles clicks with no action, so the attached view absorbs them.
 */
class EmptyClickListener implements View.OnClickListener {
		final VideoPlayerView owner;

		EmptyClickListener(VideoPlayerView owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			// Do nothing ... just eat the click
		}
	}
