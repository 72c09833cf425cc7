/*
 * Base class for objects that manage the background, ripple, border and shadow of a HostView and
 * report shadow padding to an IndicatorView. Subclasses implement the drawing hooks. This class
 * stores elevation and pressed lift, calls the matching hook only when a value changes, and builds
 * the border and oval drawables that subclasses use. updatePadding gets the padding from
 * computePadding and onGetPadding and passes the result to the indicator view. A pre-draw listener
 * is attached only when isPreDrawEnabled returns true, and the base class always returns false.
 */
package net.zenvevia;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewTreeObserver;

public abstract class ShadowViewDelegate {
    Drawable contentBackground;
    float elevation;
    final IndicatorView indicatorView;
    final HostView host;
    Drawable rippleDrawable;
    /**
     * This class never assigns it; subclasses do, and getShadowDrawable returns whatever they set.
     */
    Drawable shadowDrawable;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    float pressedTranslationZ;
    BorderDrawable borderDrawable;
    /**
     * Pressed-and-enabled and focused-and-enabled state arrays, plus an empty set, for subclasses
     * to match view states against.
     */
    static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] EMPTY_STATE_SET = new int[0];
    private final Rect shadowBounds = new Rect();

    public abstract void show(ListenerCallbacks listenerCallbacks, boolean fromUser);

    abstract void computePadding(Rect rect);

    public abstract void hide(ListenerCallbacks listenerCallbacks, boolean fromUser);

    public abstract float getElevation();

    public abstract void jumpDrawableToCurrentState();

    public abstract void setBackgroundColor(ColorStateList colorStateList);

    public abstract void setBackgroundTint(ColorStateList tint, PorterDuff.Mode mode, int rippleColor, int borderWidth);

    public abstract void setRippleColor(int color);

    public abstract void setState(int[] state);

    public abstract void setTintMode(PorterDuff.Mode mode);

    public abstract void onCompatShadowChanged();

    ShadowViewDelegate(HostView host, IndicatorView indicatorView) {
        this.host = host;
        this.indicatorView = indicatorView;
    }

    /**
     * Subclasses return true so that addPreDrawListener registers a listener with the host's view
     * tree.
     */
    boolean isPreDrawEnabled() {
        return false;
    }

    void onPreDraw() {
    }

    void onGetPadding(Rect rect) {
    }

    /**
     * onPressedTranslationZChanged is called only when the value actually changes, so repeating the
     * same value does nothing. The pressed lift drives the pressed state, not the resting shadow.
     */
    public final void setPressedTranslationZ(float translationZ) {
        if (this.pressedTranslationZ != translationZ) {
            this.pressedTranslationZ = translationZ;
            onPressedTranslationZChanged(translationZ);
        }
    }

    public final Drawable getShadowDrawable() {
        return this.shadowDrawable;
    }

    /**
     * Uses the same change guard as setPressedTranslationZ. Elevation feeds onElevationChanged.
     */
    public final void setElevation(float elevation) {
        if (this.elevation != elevation) {
            this.elevation = elevation;
            onElevationChanged(elevation);
        }
    }

    public void removePreDrawListener() {
        if (this.preDrawListener != null) {
            // The field is cleared after removal, so the next addPreDrawListener builds a new
            // listener.
            this.host.getViewTreeObserver().removeOnPreDrawListener(this.preDrawListener);
            this.preDrawListener = null;
        }
    }

    public void addPreDrawListener() {
        if (isPreDrawEnabled()) {
            ensurePreDrawListener();
            this.host.getViewTreeObserver().addOnPreDrawListener(this.preDrawListener);
        }
    }

    private void ensurePreDrawListener() {
        if (this.preDrawListener == null) {
            // Created once and reused by later adds until removePreDrawListener clears it.
            this.preDrawListener = new PreDrawListener(this);
        }
    }

    abstract void onPressedTranslationZChanged(float translationZ);

    abstract void onElevationChanged(float elevation);

    /**
     * One Rect is reused for every call. computePadding fills it first, then onGetPadding may
     * adjust it before it becomes the shadow padding.
     */
    public final void updatePadding() {
        Rect shadowPadding = this.shadowBounds;
        computePadding(shadowPadding);
        onGetPadding(shadowPadding);
        this.indicatorView.setShadowPadding(shadowPadding.left, shadowPadding.top, shadowPadding.right, shadowPadding.bottom);
    }

    BorderDrawable createBorderDrawable(int size, ColorStateList colorStateList) {
        Resources resources = this.host.getResources();
        BorderDrawable border = newBorderDrawable();
        // The four gradient colors are read from BorderColors resource ids in this order: top
        // outer, top inner, bottom inner, bottom outer.
        border.setGradientColors(resources.getColor(BorderColors.TOP_OUTER), resources.getColor(BorderColors.TOP_INNER), resources.getColor(BorderColors.BOTTOM_INNER), resources.getColor(BorderColors.BOTTOM_OUTER));
        border.setBorderWidth(size);
        border.setBorderTint(colorStateList);
        return border;
    }

    /**
     * Overridable factory, so a subclass can supply its own BorderDrawable to
     * createBorderDrawable.
     */
    BorderDrawable newBorderDrawable() {
        return new BorderDrawable();
    }

    GradientDrawable createGradientDrawable() {
        // Each call returns a new white oval that is not shared with other callers.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(Color.WHITE);
        return gradientDrawable;
    }
}
