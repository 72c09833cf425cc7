/*
 * Base for work the progress timer runs on each tick and at its end.
 */
package net.zenvevia;

abstract class ProgressTask {
	final VideoPlayerView owner;

	ProgressTask(VideoPlayerView owner) {
		this.owner = owner;
	}

	public abstract void onTick(int second);

	public abstract void onFinish();
}
