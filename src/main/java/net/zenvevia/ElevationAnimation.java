/*
 * Animates FloatingButtonImpl's drawn shadow from its current size to the pressed height, reading
 * and writing the size through the impl's shadowDrawable.
 */
package net.zenvevia;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Press or focus lift of the pre-21 floating button: the drawn shadow grows from its size at the
 * start to the elevation plus the pressed lift.
 */
public class ElevationAnimation extends Animation {
    final FloatingButtonImpl impl;
    private float start;
    private float change;

    ElevationAnimation(FloatingButtonImpl impl) {
        this.impl = impl;
    }

    float target() {
        return impl.elevation + impl.pressedTranslationZ;
    }

    /**
     * The view resets an animation when it starts it, so the start size is read then.
     */
    @Override
    public void reset() {
        super.reset();
        start = impl.shadowDrawable.getShadowSize();
        // Both start and change are fixed here, so later changes to elevation do not affect a
        // running animation. For example, shadow 6, elevation 6 and lift 2 give a change of 2.
        change = target() - start;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // With the numbers above, an interpolated time of 0.5 gives a shadow of 7.
        impl.shadowDrawable.setShadowSize(start + change * interpolatedTime);
    }
}
