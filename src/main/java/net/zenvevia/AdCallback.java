/*
 * Listener, typed by adapter, that an ad adapter calls with itself as the first argument at each
 * step of one request's life.
 */
package net.zenvevia;

/**
 * The events an ad adapter reports for one request: requested, then exactly one of loaded or
 * failed; then opened, shown, clicked and closed for an ad that loaded.
 */
public interface AdCallback<T> {
    void onRequested(T adapter);

    void onLoaded(T adapter);

    void onFailed(T adapter, int code, String message, Object cause);

    void onOpened(T adapter);

    void onShown(T adapter);

    void onClicked(T adapter);

    void onClosed(T adapter);
}
