package net.zenvevia;

/**
 * Called only on the first preparation, while the player is still initializing.
 */
public abstract class ReadyCallback {
	/**
	 * Triggered when the video has initialized and is ready to play.
	 */
	public abstract void onReady();
}
