/*
 * When the video is ready, schedules the flip-in reveal of the owner's flip view 1500 ms later on
 * the given handler.
 */
package net.zenvevia;

import android.os.Handler;

class DelayedRevealTask extends ReadyCallback {

	final VideoPlayerView owner;
	final Handler handler;

	DelayedRevealTask(VideoPlayerView owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void onReady() {
		handler.postDelayed(new FlipAnimationRunnable(this), 1500);
	}

}
