package net.zenvevia;

class PositionTrackingTask extends ProgressTask {

	final VideoPlayerView owner2;

	PositionTrackingTask(VideoPlayerView owner) {
		super(owner);
		this.owner2 = owner;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onTick(int msec) {
		// Stores the tick value only while the video is playing. Paused ticks are ignored.
		if (owner2.isPlaying()) {
			owner2.playbackPosition = msec;
		}
	}
}
