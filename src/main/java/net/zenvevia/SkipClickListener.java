/*
 * On a click, reports a skip event and then notifies the owner's skip callback if one is set.
 */
package net.zenvevia;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
		final VideoPlayerView owner;

		SkipClickListener(VideoPlayerView owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			VideoPlayerView.trackEvent(owner, "skip");
			if (owner.skipCallback != null) {
				owner.skipCallback.onSkip();
			}
		}
	}
