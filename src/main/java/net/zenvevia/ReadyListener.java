/*
 * A single-method callback type with no arguments and no result.
 */
package net.zenvevia;

/**
 * Told once an MRAID page has loaded.
 */
public interface ReadyListener {
    void onReady();
}
