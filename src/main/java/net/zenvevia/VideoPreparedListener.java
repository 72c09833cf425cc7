/*
 * After preparation, starts playback, reapplies sound and position settings, fires ready callbacks
 * the first time, then sets the length and starts the progress timer.
 */
package net.zenvevia;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoPlayerView owner;
	final double fallbackDuration;

	VideoPreparedListener(VideoPlayerView owner, double fallbackDuration) {
		this.owner = owner;
		this.fallbackDuration = fallbackDuration;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Do nothing once the player has been stopped
		if (owner.state == "stopped")
			return;

		VideoPlayerView.setMediaPlayer(owner, mp);

		owner.loadingIndicator.hideSpinner();
		owner.mediaPlayer.start();
		if (owner.isEnabled("soundControl")) {
			owner.setSound(owner.soundEnabled);
			owner.updateSoundIcon();
		}

		// Seeking back happens only if an earlier preparation already set the state to playing.
		if (owner.isEnabled("continuous") && owner.state == "playing") {
			owner.seekToLastPosition();
		}

		// Ready callbacks fire only while still initializing; setting playing below stops them on
		// later preparations.
		if (owner.state == "initializing") {
			for (ReadyCallback callback : owner.readyCallbacks) {
				callback.onReady();
			}
		}

		owner.state = "playing";

		// A player refusing its duration falls back to the given length; 45000 ms becomes 45.0
		// seconds.
		double durationSeconds = fallbackDuration;
		try {
			durationSeconds = (double) owner.mediaPlayer.getDuration() / 1000;
		} catch (IllegalStateException e) {
			// Do Nothing
		}
		VideoPlayerView.setVideoLength(owner, durationSeconds);
		owner.progressTimer.startTimer();
		VideoPlayerView.trackEvent(owner, "start");
		VideoPlayerView.trackEvent(owner, "impression");
	}
}
