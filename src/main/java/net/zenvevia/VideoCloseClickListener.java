/*
 * A click listener holding its player. Any click calls close, which stops playback and removes the
 * player's view from its parent.
 */
package net.zenvevia;

import android.view.View;

/**
 * Closes the player on any click of the attached view.
 */
class VideoCloseClickListener implements View.OnClickListener {
		final VideoPlayerView owner;

		VideoCloseClickListener(VideoPlayerView owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.close();
		}
	}
