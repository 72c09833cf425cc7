/*
 * Subclasses supply onFallback on top of the members Task already requires.
 */
package net.zenvevia;

/**
 * A Task with a fallback: run() when the work it waits for succeeded, onFallback() when it failed.
 */
public abstract class DualTask extends Task {
    public abstract void onFallback();
}
