/*
 * Collects the container, size and view binder through chained setters, then copies them into an
 * AdRequest on build(). Anything not set stays null or 0.
 */
package net.zenvevia;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Builds an AdRequest for a slot (StringConstants.AD_SLOT_*).
 */
public class AdRequestBuilder {
    private final String slot;
    private ViewGroup container;
    private int widthDp;
    private int heightDp;
    private NativeAdViewBinder viewBinder;

    public AdRequestBuilder(Context context, String slot) {
        this.slot = slot;
    }

    public AdRequestBuilder setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public AdRequestBuilder setSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        return this;
    }

    public AdRequestBuilder setViewBinder(NativeAdViewBinder viewBinder) {
        this.viewBinder = viewBinder;
        return this;
    }

    /**
     * Each call makes a fresh request, so the builder can be changed and built again without
     * touching earlier requests.
     */
    public AdRequest build() {
        return new AdRequest(slot, container, widthDp, heightDp, viewBinder);
    }
}
