package net.zenvevia;

import android.media.MediaPlayer;

/**
 * Forwards every playback error, with its what/extra codes and the video URL, to each registered
 * callback.
 */
class VideoErrorListener implements MediaPlayer.OnErrorListener {
	final VideoPlayerView owner;

	VideoErrorListener(VideoPlayerView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		for (ErrorCallback callback : owner.errorCallbacks) {
			callback.onError(what, extra, owner.videoUrl);
		}
		// Returning true signals to MediaPlayer that we handled the error. This
		// will prevent the completion handler from being called.
		return true;
	}
}
