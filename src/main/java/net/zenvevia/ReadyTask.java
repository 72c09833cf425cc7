package net.zenvevia;

/**
 * A Task run when the ad's view is ready.
 */
public abstract class ReadyTask extends Task {
}
