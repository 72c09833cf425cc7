/*
 * Animation listener for the show animation. It keeps only the callback, which may be null, and
 * reacts only to the end event.
 */
package net.zenvevia;

import android.view.animation.Animation;

/**
 * End of the floating button's show animation: tells the callback, if any, that it is shown.
 */
class CallbackAnimationListener implements Animation.AnimationListener {
    private final ListenerCallbacks callback;

    CallbackAnimationListener(FloatingButtonImpl impl, ListenerCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With a null callback the end of the animation is ignored.
        if (callback != null) {
            callback.onShown();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
