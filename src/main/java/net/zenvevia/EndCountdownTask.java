/*
 * Shows the seconds left in the video on the end label each second, and clears the label when the
 * countdown finishes.
 */
package net.zenvevia;

class EndCountdownTask extends ProgressTask {
	EndCountdownTask(VideoPlayerView owner) {
		super(owner);
	}

	@Override
	public void onFinish() {
		owner.endLabel.setText("");
	}

	@Override
	public void onTick(int second) {
		// With videoSeconds 30 at second 12, the label reads "Video will end in 18 seconds".
		int remaining = (int) (owner.videoSeconds - second);
		String message = "Video will end in ";
		message += Integer.toString(remaining);
		message += " seconds";
		owner.endLabel.setText(message);
	}
}
