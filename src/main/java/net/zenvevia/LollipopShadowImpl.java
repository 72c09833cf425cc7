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
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * ShadowImpl for API 21 and up. It relies on platform elevation, translationZ and RippleDrawable,
 * so it never draws a shadow itself.
 */
@TargetApi(21)
public class LollipopShadowImpl extends ShadowImpl {
    private final Interpolator interpolator;
    private InsetDrawable borderDrawable;

    public LollipopShadowImpl(ElevatedView indicatorView, IndicatorView view) {
        super(indicatorView, view);
        // The layout editor loads no interpolator, so animators built there get null, which
        // ValueAnimator treats as linear.
        if (indicatorView.isInEditMode()) {
            this.interpolator = null;
        } else {
            this.interpolator = AnimationUtils.loadInterpolator(targetView.getContext(), android.R.interpolator.fast_out_slow_in);
        }
    }

    /**
     * Returns the same animator so it can be passed inline to addState.
     */
    private Animator applyInterpolator(Animator animator) {
        animator.setInterpolator(this.interpolator);
        return animator;
    }

    @Override
    void onStateChanged(int[] state) {
    }

    @Override
    void applyStateAnimators(float elevation) {
        // Lift the view for the pressed and focused state sets, keep it flat otherwise.
        StateListAnimator stateListAnimator = new StateListAnimator();
        // defaultStateSet is added last because StateListAnimator runs the first state set that
        // matches.
        stateListAnimator.addState(pressedStateSet, applyInterpolator(ObjectAnimator.ofFloat(targetView, "translationZ", new float[]{elevation})));
        stateListAnimator.addState(focusedStateSet, applyInterpolator(ObjectAnimator.ofFloat(targetView, "translationZ", new float[]{elevation})));
        stateListAnimator.addState(defaultStateSet, applyInterpolator(ObjectAnimator.ofFloat(targetView, "translationZ", new float[]{0.0f})));
        targetView.setStateListAnimator(stateListAnimator);
        // With compat padding the padding depends on elevation, so it is recomputed after the
        // animators change.
        if (indicator.hasCompatPadding()) {
            updatePadding();
        }
    }

    @Override
    void onDisabled() {
    }

    @Override
    void setInsets(Rect rect) {
        // Insets wrap the ripple only under compat padding. Otherwise the ripple itself becomes
        // the background and rect is ignored.
        if (indicator.hasCompatPadding()) {
            this.borderDrawable = new InsetDrawable(this.rippleDrawable, rect.left, rect.top, rect.right, rect.bottom);
            indicator.setBackgroundDrawable(this.borderDrawable);
            return;
        }
        indicator.setBackgroundDrawable(this.rippleDrawable);
    }

    @Override
    boolean requiresShadow() {
        // The platform renders the shadow from elevation, so no drawn shadow is needed.
        return false;
    }

    @Override
    public float getElevation() {
        return this.targetView.getElevation();
    }

    @Override
    public void setElevation(float elevation) {
        this.targetView.setElevation(elevation);
        // Under compat padding the padding tracks elevation, so it is refreshed on every change.
        if (indicator.hasCompatPadding()) {
            updatePadding();
        }
    }

    @Override
    void setRippleColor(int color) {
        // Uses the base implementation when the current ripple is not a platform RippleDrawable.
        if (this.rippleDrawable instanceof RippleDrawable) {
            ((RippleDrawable) this.rippleDrawable).setColor(ColorStateList.valueOf(color));
        } else {
            super.setRippleColor(color);
        }
    }

    @Override
    void setBackgroundTint(ColorStateList tint, PorterDuff.Mode mode, int rippleColor, int borderWidth) {
        // Rebuilds the shape, the optional stroke and the ripple together. A borderWidth of zero
        // or less drops the stroke layer.
        Drawable mainFg = TintableDrawables.wrap(createShapeDrawable());
        this.shapeDrawable = mainFg;
        TintableDrawables.setTintList(this.shapeDrawable, tint);
        if (mode != null) {
            TintableDrawables.setTintMode(this.shapeDrawable, mode);
        }
        Drawable drawable;
        if (borderWidth > 0) {
            this.strokeDrawable = createStrokeDrawable(borderWidth, tint);
            // The stroke is the first layer, so it is drawn beneath the shape.
            drawable = new LayerDrawable(new Drawable[]{this.strokeDrawable, mainFg});
        } else {
            this.strokeDrawable = null;
            drawable = mainFg;
        }
        // With a null mask the ripple is clipped to its content layers.
        this.rippleDrawable = new RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, null);
        this.contentBackground = this.rippleDrawable;
        indicator.setBackgroundDrawable(this.rippleDrawable);
    }

    @Override
    void getPadding(Rect rect) {
        if (indicator.hasCompatPadding()) {
            float radius = indicator.getRadius();
            float elevation = getElevation() + this.extraElevation;
            // Rounded up so a fractional shadow extent is never cut off, e.g. 2.3 becomes 3. The
            // elevation used includes extraElevation.
            int horizontalPadding = (int) Math.ceil(ShadowPadding.calculateHorizontalPadding(elevation, radius, false));
            int verticalPadding = (int) Math.ceil(ShadowPadding.calculateVerticalPadding(elevation, radius, false));
            rect.set(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            return;
        }
        // Without compat padding all padding is zero.
        rect.set(0, 0, 0, 0);
    }

    @Override
    void onPaddingUpdated() {
        updatePadding();
    }

    @Override
    ShapeDelegate createShapeDelegate() {
        return new LollipopShapeDelegate();
    }
}
