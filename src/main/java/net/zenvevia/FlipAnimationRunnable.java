/*
 * Reveals the owner's flip view, animating it in on API 11 and up.
 */
package net.zenvevia;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

class FlipAnimationRunnable implements Runnable {
		final DelayedRevealTask task;

		FlipAnimationRunnable(DelayedRevealTask task) {
			this.task = task;
		}

		@Override
		public void run() {
			task.owner.flipView.setVisibility(View.VISIBLE);
			// Older devices lack ObjectAnimator, so they just show the view.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// Flip the view into place
				final ObjectAnimator revealAnimation = ObjectAnimator.ofFloat(task.owner.flipView, "rotationY", 270f, 360f);
				// Rotating from 270 to 360 degrees starts the view edge-on and ends it facing the
				// viewer, over one second.
				revealAnimation.setDuration(1000);
				revealAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
				revealAnimation.start();
			}
		}
	}
