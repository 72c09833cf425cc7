/*
 * An abstract Runnable that redeclares run() as abstract, so every subclass must implement it.
 */
package net.zenvevia;

/**
 * A step of an ad's flow (load succeeded or failed, closed, ...), run on the main thread.
 */
public abstract class Task implements Runnable {
    @Override
    public abstract void run();
}
