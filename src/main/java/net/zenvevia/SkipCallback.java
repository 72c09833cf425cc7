package net.zenvevia;

/**
 * Called after the skip event is reported when skip is clicked.
 */
public abstract class SkipCallback {
	/**
	 * Triggered when a video is skipped.
	 */
	public abstract void onSkip();
}
