/*
 * When playback completes, reports a finish event and then runs every registered completion
 * callback in list order.
 */
package net.zenvevia;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
		final VideoPlayerView owner;

		VideoCompletionListener(VideoPlayerView owner) {
			this.owner = owner;
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			VideoPlayerView.trackEvent(owner, "finish");
			for (CompletionCallback callback : owner.completionCallbacks) {
				callback.onComplete();
			}
		}
	}
