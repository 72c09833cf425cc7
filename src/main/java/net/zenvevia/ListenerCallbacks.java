package net.zenvevia;

/**
 * Told when a floating button's show or hide has finished.
 */
public interface ListenerCallbacks {
    /** The button has been shown. */
    void onStop();

    /** The button has been hidden. */
    void onStart();
}
