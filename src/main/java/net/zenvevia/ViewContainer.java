/*
 * Wraps one ViewGroup, set once at construction and returned unchanged by its getter.
 */
package net.zenvevia;

import android.view.ViewGroup;

/**
 * The view group an ad is placed in (the request's container); it may hold none.
 */
public class ViewContainer {
    private final ViewGroup viewGroup;

    public ViewContainer(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }
}
