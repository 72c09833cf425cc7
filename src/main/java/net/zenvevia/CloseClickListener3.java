package net.zenvevia;

import android.view.View;

/**
 * Closes the player on any click of the attached view.
 */
class CloseClickListener3 implements View.OnClickListener {
		final VideoPlayerView owner;

		CloseClickListener3(VideoPlayerView owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.close();
		}
	}
