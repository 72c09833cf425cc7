/*
 * Holds only the delegate and forwards each callback to it.
 */
package net.zenvevia;

import android.view.ViewTreeObserver;

/**
 * Passes each pre-draw of the view on to its ShadowViewDelegate's onPreDraw hook.
 */
class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final ShadowViewDelegate delegate;

    PreDrawListener(ShadowViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onPreDraw() {
        delegate.onPreDraw();
        // Returning true lets the pending draw go ahead; false would cancel this frame.
        return true;
    }
}
