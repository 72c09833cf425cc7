/*
 * Per-second task that clears the owner's background at second 1 and reports the midpoint and
 * quartile events when their given seconds arrive.
 */
package net.zenvevia;

class QuartileTrackingTask extends ProgressTask {
		final int midPoint;
		final int firstQuartile;
		final int thirdQuartile;

		QuartileTrackingTask(VideoPlayerView owner, int midPoint, int firstQuartile, int thirdQuartile) {
			super(owner);
			this.midPoint = midPoint;
			this.firstQuartile = firstQuartile;
			this.thirdQuartile = thirdQuartile;
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onTick(int second) {
			if (second == 1) {
				owner.setBackground(null);
			}
			// Separate ifs let one second report several events when thresholds coincide.
			if (second == midPoint) {
				VideoPlayerView.trackEvent(owner, "midPoint");
			}
			if (second == firstQuartile) {
				VideoPlayerView.trackEvent(owner, "firstQuartile");
			}
			if (second == thirdQuartile) {
				VideoPlayerView.trackEvent(owner, "thirdQuartile");
			}
		}
	}
