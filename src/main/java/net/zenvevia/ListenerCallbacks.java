package net.zenvevia;

/**
 * Told when a floating button's show or hide has finished.
 */
public interface ListenerCallbacks {
    /** The button has been shown. */
    void onShown();

    /** The button has been hidden. */
    void onHidden();
}
