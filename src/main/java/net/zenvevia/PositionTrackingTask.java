/*
 * Stores each tick's position in milliseconds on the owner, only while it is playing.
 */
package net.zenvevia;

class PositionTrackingTask extends ProgressTask {

	PositionTrackingTask(VideoPlayerView owner) {
		super(owner);
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onTick(int msec) {
		if (owner.isPlaying()) {
			owner.playbackPosition = msec;
		}
	}
}
