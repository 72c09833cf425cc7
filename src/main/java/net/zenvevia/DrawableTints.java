/*
 * Static pass-throughs to DrawableCompat, kept package-private for the floating button code.
 */
package net.zenvevia;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Tinting of the floating button's drawables; the support library's DrawableCompat does the work.
 */
public final class DrawableTints {

    /**
     * Tint the drawable this returns, not the one passed in, because on older API levels only the
     * wrapper takes the tint.
     */
    static Drawable wrap(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    static void setTintList(Drawable drawable, ColorStateList tint) {
        DrawableCompat.setTintList(drawable, tint);
    }

    static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
        DrawableCompat.setTintMode(drawable, mode);
    }
}
