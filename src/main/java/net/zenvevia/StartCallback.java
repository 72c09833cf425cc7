/*
 * Abstract hook with a single onStart method for subclasses to implement.
 */
package net.zenvevia;

public abstract class StartCallback {
	public abstract void onStart();
}
