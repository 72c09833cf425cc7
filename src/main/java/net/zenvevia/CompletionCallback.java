package net.zenvevia;

/**
 * Each registered instance is notified after the finish event is reported.
 */
public abstract class CompletionCallback {
	/**
	 * Triggered when the video finishes playing to completion.
	 */
	public abstract void onComplete();
}
