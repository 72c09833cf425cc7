package net.zenvevia;

class EndCountdownTask extends ProgressTask {
	final VideoPlayerView owner4;

	EndCountdownTask(VideoPlayerView owner) {
		super(owner);
		this.owner4 = owner;
	}

	@Override
	public void onFinish() {
		owner4.endLabel.setText("");
	}

	@Override
	public void onTick(int second) {
		// The cast truncates, so 30.7 videoSeconds at second 10 shows "Video will end in 20
		// seconds".
		int remaining = (int) (owner4.videoSeconds - second);
		String message = "Video will end in ";
		message += Integer.toString(remaining);
		message += " seconds";
		owner4.endLabel.setText(message);
	}
}
