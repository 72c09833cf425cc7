/*
 * Shared, stateless support-library curves: STANDARD eases in and out, DECELERATING starts fast
 * and slows to a stop, and ACCELERATING starts slow and speeds up to the end.
 */
package net.zenvevia;

import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.animation.Interpolator;

/**
 * Interpolators of the floating button's animations: press lift, show and hide.
 */
public final class Interpolators {
    static final Interpolator STANDARD = new FastOutSlowInInterpolator();
    static final Interpolator DECELERATING = new LinearOutSlowInInterpolator();
    static final Interpolator ACCELERATING = new FastOutLinearInInterpolator();
}
