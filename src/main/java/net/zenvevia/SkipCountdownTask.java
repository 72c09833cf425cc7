package net.zenvevia;

class SkipCountdownTask extends ProgressTask {
		final int skipSeconds;

		SkipCountdownTask(VideoPlayerView owner, int skipSeconds) {
			super(owner);
			this.skipSeconds = skipSeconds;
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onTick(int second) {
			// With skipSeconds 5, second 2 shows "Skippable in 3 seconds". From second 5 on,
			// showSkipButton() is called instead.
			if (second < skipSeconds) {
				String message = "Skippable in ";
				message += Integer.toString(skipSeconds - second);
				message += " seconds";
				owner.skipLabel.setText(message);
			} else {
				owner.showSkipButton();
			}
		}
	}
