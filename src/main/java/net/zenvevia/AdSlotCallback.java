/*
 * AdManager makes one of these per loadAd call and hands it to the adapter, or to AdUtils when no
 * adapter serves the slot. onLoaded stores the adapter as the slot's ready ad and reports success.
 * onFailed detaches and destroys the adapter before reporting the failure. onOpened and onClosed
 * report a state change, and onClosed also clears the slot; the requested, shown and clicked
 * events are ignored.
 */
package net.zenvevia;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hands an adapter's result for one slot to the caller's ObjectCallback (which may be null). A
 * loaded adapter is kept as the slot's ready ad; a failed one is destroyed and its view taken out
 * of the container, so the slot stays empty.
 */
class AdSlotCallback implements AdCallback<BannerAdapter> {
    final AdManager manager;
    final ResultInfo info;
    final ObjectCallback callback;

    AdSlotCallback(AdManager manager, ResultInfo info, ObjectCallback callback) {
        this.manager = manager;
        this.info = info;
        this.callback = callback;
    }

    @Override
    public void onRequested(BannerAdapter adapter) {
    }

    @Override
    public void onLoaded(BannerAdapter adapter) {
        // Replaces any adapter already stored for the slot, so isAdReady returns true.
        manager.readyAdapters.put(info.slot, adapter);
        if (callback != null) {
            callback.onSuccess(info);
        }
    }

    @Override
    public void onFailed(BannerAdapter adapter, int code, String message, Object cause) {
        AppLogger.log("ad " + info.slot + " failed: " + code + " " + message);
        // Null on the no-adapter path, where AdManager passes no adapter.
        if (adapter != null) {
            View view = adapter.getView();
            // Only a view that is attached somewhere gets removed; a view that was never added is
            // simply destroyed with its adapter.
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            adapter.destroy();
        }
        if (callback != null) {
            callback.onFailure(info, code, message, cause);
        }
    }

    @Override
    public void onOpened(BannerAdapter adapter) {
        if (callback != null) {
            callback.dispatchStateChanged(info);
        }
    }

    @Override
    public void onShown(BannerAdapter adapter) {
    }

    @Override
    public void onClicked(BannerAdapter adapter) {
    }

    @Override
    public void onClosed(BannerAdapter adapter) {
        manager.readyAdapters.remove(info.slot);
        if (callback != null) {
            callback.dispatchStateChanged(info);
        }
    }
}
