/*
 * Immutable bundle of one ad request's values, which AdManager reads directly through
 * package-private fields.
 */
package net.zenvevia;

import android.view.ViewGroup;

/**
 * One ad request for AdManager (made by AdRequestBuilder): the slot, the container the ad goes in
 * (may be null, e.g. for a preload), its size in dp and the native view binder.
 */
public class AdRequest {
    final String slot;
    final ViewGroup container;
    /**
     * Both sizes are 0 when the builder's setSize was never called.
     */
    final int widthDp;
    final int heightDp;
    final NativeAdViewBinder viewBinder;

    AdRequest(String slot, ViewGroup container, int widthDp, int heightDp, NativeAdViewBinder viewBinder) {
        this.slot = slot;
        this.container = container;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.viewBinder = viewBinder;
    }
}
