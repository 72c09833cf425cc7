/*
 * Loads a drawable resource by id through the support library's ContextCompat, so callers need no
 * API-level check.
 */
package net.zenvevia;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class DrawableHelper {
    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
