/*
 * Builds the button background as a tinted shape, optionally layered over a border, wraps it in a
 * RippleDrawable and sets it on indicatorView. Pressed and focused feedback comes from a
 * StateListAnimator on host that animates translationZ, so setState and jumpDrawableToCurrentState
 * are left empty. When indicatorView has compat padding enabled, computePadding sizes a shadow
 * inset from elevation plus pressedTranslationZ, and onGetPadding wraps the ripple in an
 * InsetDrawable of that size. The elevation, translationZ and compat-shadow callbacks call
 * updatePadding after each change that affects these sizes.
 */
package net.zenvevia;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Floating button delegate for API 21 and up. It relies on platform elevation, translationZ and
 * RippleDrawable, so it never draws a shadow itself.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LollipopShadowImpl extends FloatingButtonImpl {
    /**
     * Null when the view runs in edit mode, as in a layout preview, where the platform
     * interpolator is not loaded.
     */
    private final Interpolator interpolator;
    /**
     * The last inset wrapper set as background while compat padding is on.
     */
    private InsetDrawable insetDrawable;

    public LollipopShadowImpl(FloatingButtonView button, IndicatorView indicatorView) {
        super(button, indicatorView);
        if (button.isInEditMode()) {
            this.interpolator = null;
        } else {
            this.interpolator = AnimationUtils.loadInterpolator(host.getContext(), android.R.interpolator.fast_out_slow_in);
        }
    }

    /**
     * Sets the shared interpolator and returns the same animator, so it can wrap each
     * ObjectAnimator inline.
     */
    private Animator applyInterpolator(Animator animator) {
        animator.setInterpolator(this.interpolator);
        return animator;
    }

    /**
     * Left empty: the StateListAnimator and the RippleDrawable react to state changes on their
     * own.
     */
    @Override
    public void setState(int[] state) {
    }

    @Override
    void onPressedTranslationZChanged(float translationZ) {
        // Lift the view for the pressed and focused state sets, keep it flat otherwise.
        StateListAnimator stateListAnimator = new StateListAnimator();
        // EMPTY_STATE_SET is added last because StateListAnimator runs the first state set that
        // matches.
        stateListAnimator.addState(PRESSED_ENABLED_STATE_SET, applyInterpolator(ObjectAnimator.ofFloat(host, "translationZ", translationZ)));
        stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET, applyInterpolator(ObjectAnimator.ofFloat(host, "translationZ", translationZ)));
        stateListAnimator.addState(EMPTY_STATE_SET, applyInterpolator(ObjectAnimator.ofFloat(host, "translationZ", 0.0f)));
        host.setStateListAnimator(stateListAnimator);
        // computePadding adds pressedTranslationZ to the elevation, so the shadow padding is
        // recalculated here while compat padding is on.
        if (indicatorView.isCompatPaddingEnabled()) {
            updatePadding();
        }
    }

    @Override
    public void jumpDrawableToCurrentState() {
    }

    @Override
    void onGetPadding(Rect rect) {
        if (indicatorView.isCompatPaddingEnabled()) {
            // Insets the ripple by the padding in rect to leave room for the shadow; without
            // compat padding the bare ripple is the background.
            this.insetDrawable = new InsetDrawable(this.rippleDrawable, rect.left, rect.top, rect.right, rect.bottom);
            indicatorView.setBackgroundDrawable(this.insetDrawable);
            return;
        }
        indicatorView.setBackgroundDrawable(this.rippleDrawable);
    }

    @Override
    boolean isPreDrawEnabled() {
        return false;
    }

    @Override
    public float getElevation() {
        return this.host.getElevation();
    }

    @Override
    void onElevationChanged(float elevation) {
        // Elevation feeds computePadding, so padding is refreshed after it changes, but only with
        // compat padding on.
        this.host.setElevation(elevation);
        if (indicatorView.isCompatPaddingEnabled()) {
            updatePadding();
        }
    }

    @Override
    public void setRippleColor(int color) {
        // A RippleDrawable gets its color changed in place; any other background goes to the base
        // implementation.
        if (this.rippleDrawable instanceof RippleDrawable) {
            ((RippleDrawable) this.rippleDrawable).setColor(ColorStateList.valueOf(color));
        } else {
            super.setRippleColor(color);
        }
    }

    @Override
    public void setBackgroundTint(ColorStateList tint, PorterDuff.Mode mode, int rippleColor, int borderWidth) {
        Drawable shape = DrawableTints.wrap(createGradientDrawable());
        this.shapeDrawable = shape;
        DrawableTints.setTintList(this.shapeDrawable, tint);
        // Without a mode, the wrapped shape keeps its default tint mode.
        if (mode != null) {
            DrawableTints.setTintMode(this.shapeDrawable, mode);
        }
        Drawable drawable;
        // With a positive width, LayerDrawable draws the border first, beneath the shape. Zero or
        // negative clears borderDrawable and uses the shape alone.
        if (borderWidth > 0) {
            this.borderDrawable = createBorderDrawable(borderWidth, tint);
            drawable = new LayerDrawable(new Drawable[]{this.borderDrawable, shape});
        } else {
            this.borderDrawable = null;
            drawable = shape;
        }
        // With a null mask, the ripple is bounded by its content drawable.
        this.rippleDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, null);
        this.contentBackground = this.rippleDrawable;
        indicatorView.setBackgroundDrawable(this.rippleDrawable);
    }

    @Override
    void computePadding(Rect rect) {
        // Example: padding that computes to 2.3 on each side becomes a rect of 3 on all four
        // sides.
        if (indicatorView.isCompatPaddingEnabled()) {
            float radius = indicatorView.getRadius();
            float elevation = getElevation() + this.pressedTranslationZ;
            // Rounded up so a fractional shadow extent is never cut off, e.g. 2.3 becomes 3. The
            // elevation used includes pressedTranslationZ.
            int horizontalPadding = (int) Math.ceil(ShadowDrawable.calculateHorizontalPadding(elevation, radius, false));
            int verticalPadding = (int) Math.ceil(ShadowDrawable.calculateVerticalPadding(elevation, radius, false));
            rect.set(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            return;
        }
        // Without compat padding, no room is reserved for a shadow.
        rect.set(0, 0, 0, 0);
    }

    @Override
    public void onCompatShadowChanged() {
        updatePadding();
    }

    @Override
    BorderDrawable newBorderDrawable() {
        return new LollipopShapeDelegate();
    }
}
