/*
 * Decorates an AdCallback. Every event is first logged to the holder with a short text, then
 * forwarded unchanged to the wrapped callback. onLoaded and onFailed share the finished flag, so
 * at most one of them ever reaches the callback, and only once. All other events pass through any
 * number of times, even after finishing.
 */
package net.zenvevia;

/**
 * Hands each event of an ad request to its callback holder and the caller's callback; the loaded
 * or failed notice first stops the stat tracker's timeout. Only the first loaded or failed notice
 * passes, so a late answer after a timeout (or a second failure) is dropped.
 */
public class WrappedCallback<T> implements AdCallback<T> {
    private final StatTracker<T> tracker;
    private final CallbackHolder holder;
    private final AdCallback<T> callback;
    /**
     * False until the first onLoaded or onFailed and never reset, so one wrapper serves a single
     * request.
     */
    private boolean finished;

    public WrappedCallback(StatTracker<T> tracker, CallbackHolder holder, AdCallback<T> callback) {
        this.tracker = tracker;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onRequested(T adapter) {
        holder.report("requested");
        callback.onRequested(adapter);
    }

    @Override
    public void onLoaded(T adapter) {
        if (finished) {
            return;
        }
        // Set before the tracker and callbacks run, so a re-entrant onLoaded or onFailed made from
        // inside them is also dropped.
        finished = true;
        tracker.finish("loaded");
        holder.report("loaded");
        callback.onLoaded(adapter);
    }

    @Override
    public void onFailed(T adapter, int code, String message, Object cause) {
        if (finished) {
            return;
        }
        finished = true;
        // Example: code 3 with message "x" gives the tracker "failed 3" and the holder "failed 3
        // x".
        tracker.finish("failed " + code);
        holder.report("failed " + code + " " + message);
        callback.onFailed(adapter, code, message, cause);
    }

    @Override
    public void onOpened(T adapter) {
        holder.report("opened");
        callback.onOpened(adapter);
    }

    @Override
    public void onShown(T adapter) {
        holder.report("shown");
        callback.onShown(adapter);
    }

    @Override
    public void onClicked(T adapter) {
        holder.report("clicked");
        callback.onClicked(adapter);
    }

    @Override
    public void onClosed(T adapter) {
        holder.report("closed");
        callback.onClosed(adapter);
    }
}
