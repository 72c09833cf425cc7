package net.zenvevia;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Floating button delegate. It drives elevation with view animations and builds a shadow-wrapped
 * layered background.
 */
public class FloatingButtonImpl extends ShadowViewDelegate {
    
    boolean hiding;
    ShadowDrawable shadowDrawable;
    Drawable shapeDrawable;
    private StateAnimator stateAnimator;
    
    private int animDuration;

    /**
     * Pressed and focused both run an elevation animation; any other state resets it. All use the
     * system short animation time.
     */
    public FloatingButtonImpl(FloatingButtonView button, IndicatorView indicatorView) {
        super (button, indicatorView);
        
        animDuration = button.getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        
        stateAnimator = new StateAnimator();
        stateAnimator.setTarget(button);
        stateAnimator.addState(PRESSED_ENABLED_STATE_SET,
                configureAnimation(new ElevationAnimation(this)));
        stateAnimator.addState(FOCUSED_ENABLED_STATE_SET,
                configureAnimation(new ElevationAnimation(this)));
        stateAnimator.addState(EMPTY_STATE_SET,
                configureAnimation(new ResetElevationAnimation(this)));
    }
    
    /**
     * ColorStateList uses the first matching state set, and an empty set matches every state, so
     * it must stay last. The result is the selected color when focused or pressed, and transparent
     * otherwise.
     */
    private static ColorStateList createColorStateList(int selectedColor) {
        final int[][] states = new int[3][];
        final int[] colors = new int[3];
        int i = 0;

        states[i] = FOCUSED_ENABLED_STATE_SET;
        colors[i] = selectedColor;
        i++;
        
        states[i] = PRESSED_ENABLED_STATE_SET;
        colors[i] = selectedColor;
        i++;
        
        // Default state
        states[i] = new int[0];
        colors[i] = Color.TRANSPARENT;
        i++;

        return new ColorStateList(states, colors);
    }
    
    private Animation configureAnimation(Animation anim) {
        anim.setInterpolator(Interpolators.STANDARD);
        anim.setDuration(animDuration);
        return anim;
    }
    
    @Override
    public void jumpDrawableToCurrentState() {
        stateAnimator.jumpToCurrentState();
    }
    
    @Override
    void onPressedTranslationZChanged(float translationZ) {
        // shadowDrawable exists only after setBackgroundTint(); before that, pressed lift changes
        // are ignored.
        if (shadowDrawable != null) {
            shadowDrawable.setMaxShadowSize(this.elevation + translationZ);
            updatePadding();
        }
    }
    
    @Override
    void computePadding(Rect rect) {
        // Requires setBackgroundTint() to have run first, since shadowDrawable is used without
        // a check.
        shadowDrawable.getPadding(rect);
    }
    
    @Override
    public void onCompatShadowChanged() {
    }
    
    @Override
    public void show(final ListenerCallbacks callback, boolean fromUser) {
        // When visible and not hiding, nothing animates and onShown fires at once.
        if (host.getVisibility() == View.VISIBLE 
                && !hiding) {
            if (callback != null) {
                callback.onShown();
            }
            return;
        }
        
        // Cancels any running animation before forcing the view visible and starting the enter
        // animation.
        host.clearAnimation();
        host.setVisibilityInternal(View.VISIBLE, fromUser);
        Animation anim = AnimationUtils.loadAnimation(host.getContext(),
                Anims.ENTER_ANIM);
        // Fixed at 200 ms rather than the configured short animation time.
        anim.setDuration(
                200L);
        anim.setInterpolator(Interpolators.DECELERATING);
        anim.setAnimationListener(new CallbackAnimationListener(this, callback));
        host.startAnimation(anim);
    }
    
    @Override
    public float getElevation() {
        return elevation;
    }
    
    @Override
    void onElevationChanged(float shadowSize) {
        if (shadowDrawable != null) {
            // The maximum shadow adds the pressed lift. For example, a size of 4 with a
            // translation of 2 gives a maximum of 6.
            shadowDrawable.setShadowSize(shadowSize, shadowSize + pressedTranslationZ);
            updatePadding();
        }
    }
    
    @Override
    public void setRippleColor(int color) {
        if (rippleDrawable != null) {
            // The ripple tint is rebuilt so the new color applies only to focused and pressed
            // states.
            DrawableTints.setTintList(rippleDrawable,
                    createColorStateList(color));
        }
    }
    
    @Override
    public void setBackgroundColor(ColorStateList tint) {
        if (shapeDrawable != null) {
            DrawableTints.setTintList(shapeDrawable, tint);
        }
        if (borderDrawable != null) {
            borderDrawable.setBorderTint(tint);
        }
    }
    
    @Override
    public void setBackgroundTint(ColorStateList backgroundTint,
            PorterDuff.Mode backgroundTintMode, int color, int borderWidth) {
        // Now we need to tint the original background with the tint, using
        // the given mode.
        shapeDrawable = DrawableTints.wrap(createGradientDrawable());
        DrawableTints.setTintList(shapeDrawable, backgroundTint);
        if (backgroundTintMode != null) {
            DrawableTints.setTintMode(shapeDrawable, backgroundTintMode);
        }
        
        rippleDrawable = DrawableTints.wrap(createGradientDrawable());
        DrawableTints.setTintList(rippleDrawable,
                createColorStateList(color));

        // Layers draw bottom to top: border, then shape, then ripple. The ripple is transparent by
        // default, so it shows only when focused or pressed.
        if (borderWidth > 0) {
            borderDrawable = createBorderDrawable(borderWidth, backgroundTint);
            contentBackground = new LayerDrawable(new Drawable[] { borderDrawable, shapeDrawable, rippleDrawable });
        } else {
            // Cleared so that setBackgroundColor() skips the border when there is none.
            borderDrawable = null;
            contentBackground = new LayerDrawable(new Drawable[] { shapeDrawable, rippleDrawable });
        }
        
        // Resting shadow is elevation; the maximum adds pressedTranslationZ.
        shadowDrawable = new ShadowDrawable(host.getContext(), contentBackground,
                indicatorView.getRadius(), elevation, elevation + pressedTranslationZ);
        shadowDrawable.setAddPaddingForCorners(false);
        indicatorView.setBackgroundDrawable(shadowDrawable);
    }
    
    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        if (shapeDrawable != null) {
            DrawableTints.setTintMode(shapeDrawable, tintMode);
        }
    }
    
    @Override
    public void setState(final int[] state) {
        stateAnimator.setState(state);
    }
    
    @Override
    public void hide(final ListenerCallbacks callback, boolean fromUser) {
        // When hiding or not visible, nothing animates and onHidden fires at once.
        if (hiding 
                || host.getVisibility() != View.VISIBLE) {
            if (callback != null) {
                callback.onHidden();
            }
            return;
        }
        
        Animation anim = AnimationUtils.loadAnimation(host.getContext(),
                Anims.EXIT_ANIM);
        anim.setInterpolator(Interpolators.ACCELERATING);
        anim.setDuration(200L);
        anim.setAnimationListener(new VisibilityAnimationListener(this, fromUser, callback));
        host.startAnimation(anim);
    }
}
