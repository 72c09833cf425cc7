package net.zenvevia;

/**
 * A Task that acts on the ad (show it, finish its host).
 */
public abstract class ActionTask extends Task {
}
