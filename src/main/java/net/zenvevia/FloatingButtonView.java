/*
 * The constructor links the view to its delegate through an IndicatorView. The delegate reads the
 * radius from it and sets the shadow padding and the background through it.
 */
package net.zenvevia;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import beltanor.call.recorder.R;

/**
 * The round floating button. Its background, border, elevation, press lift and show/hide
 * animations come from the delegate picked by API level: LollipopShadowImpl from 21 (platform
 * elevation and ripple), FloatingButtonImpl below (drawn shadow). The shadow padding lies inside
 * the view, so the button fits a window of its own size.
 */
public class FloatingButtonView extends HostView {
    private final int size;
    private final ShadowViewDelegate impl;

    public FloatingButtonView(Context context) {
        super(context);
        Resources resources = getResources();
        // size is the button's diameter without padding; onMeasure adds the shadow padding around
        // it.
        size = resources.getDimensionPixelSize(R.dimen.design_fab_size_normal);
        IndicatorView indicator = new IndicatorView() {
            @Override
            public float getRadius() {
                // Half the size gives a circle; for example, a 56 px size gives a radius of 28.
                return size / 2f;
            }

            @Override
            public boolean isCompatPaddingEnabled() {
                // Always true, so the delegate reserves shadow padding inside the view, and the
                // fixed-size overlay window then contains the shadow.
                return true;
            }

            @Override
            public void setShadowPadding(int left, int top, int right, int bottom) {
                // The delegate's shadow padding becomes the view's own padding, which onMeasure
                // adds to size.
                setPadding(left, top, right, bottom);
            }

            @Override
            public void setBackgroundDrawable(Drawable background) {
                setBackground(background);
            }
        };
        impl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new LollipopShadowImpl(this, indicator)
                : new FloatingButtonImpl(this, indicator);
        // The accent colour as a single-state tint list, no tint mode (null), the ripple colour
        // and the border width, all taken from resources.
        impl.setBackgroundTint(ColorStateList.valueOf(resources.getColor(R.color.accent)),
                null, resources.getColor(R.color.fab_ripple),
                resources.getDimensionPixelSize(R.dimen.design_fab_border_width));
        // Elevation sets the resting shadow; the pressed translation adds to it while the button
        // is pressed.
        impl.setElevation(resources.getDimension(R.dimen.design_fab_elevation));
        impl.setPressedTranslationZ(resources.getDimension(R.dimen.design_fab_translation_z_pressed));
        setScaleType(ScaleType.CENTER);
        setImageResource(R.drawable.fab_note);
        setContentDescription(resources.getString(R.string.fab_note));
    }

    /**
     * Shows the button with its enter animation; nothing happens when it is already shown.
     */
    public void show() {
        impl.show(null, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. For example, size 56 with 4 px padding on each side
        // measures 64 x 64, whatever the parent offers.
        setMeasuredDimension(size + getPaddingLeft() + getPaddingRight(), size + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The ImageButton constructor changes the state before the delegate exists.
        if (impl != null) {
            impl.setState(getDrawableState());
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        // The null check is needed for the same reason as in drawableStateChanged.
        if (impl != null) {
            impl.jumpDrawableToCurrentState();
        }
    }
}
