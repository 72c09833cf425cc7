package net.zenvevia;

import android.media.MediaPlayer;

class BufferingInfoListener implements MediaPlayer.OnInfoListener {
		final VideoPlayerView owner;

		BufferingInfoListener(VideoPlayerView owner) {
			this.owner = owner;
		}

		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			// Reacts only to buffering start and end. All other info codes are ignored.
			switch (what) {
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				// The video stalled for buffering - show loading indicator
				owner.loadingIndicator.showSpinner();
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				// Hide the loading indicator
				owner.loadingIndicator.hideSpinner();
				break;
			}
			// Returns false for every info code, reporting the event as not handled.
			return false;
		}
	}
