/*
 * Tracks one hide Animation for a FloatingButtonImpl. The impl's hiding flag is set when the
 * animation starts and cleared when it ends. After that, the host view is made GONE through
 * setVisibilityInternal, which is told whether the user caused the hide. Repeats do nothing.
 */
package net.zenvevia;

import android.view.View;
import android.view.animation.Animation;

/**
 * The floating button's hide animation: marks the impl as hiding while it runs, then makes the
 * button GONE and tells the callback, if any, that it is hidden.
 */
class VisibilityAnimationListener implements Animation.AnimationListener {
    private final FloatingButtonImpl impl;
    private final boolean fromUser;
    private final ListenerCallbacks callback;

    VisibilityAnimationListener(FloatingButtonImpl impl, boolean fromUser, ListenerCallbacks callback) {
        this.impl = impl;
        this.fromUser = fromUser;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        impl.hiding = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        impl.hiding = false;
        // The flag is cleared before this call, so the impl no longer reads as hiding while its
        // visibility changes. The callback runs last, once the view is already GONE.
        impl.host.setVisibilityInternal(View.GONE, fromUser);
        if (callback != null) {
            callback.onHidden();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
