package net.zenvevia;

import android.view.ViewTreeObserver;

/**
 * Lets a ShadowViewDelegate update its compat padding before each draw of its view.
 */
class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final ShadowViewDelegate delegate;

    PreDrawListener(ShadowViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onPreDraw() {
        delegate.onCompatPaddingChanged();
        return true;
    }
}
