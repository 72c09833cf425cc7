/*
 * Only forwards its five arguments to ShadowDrawableWrapper's constructor. radius is the corner
 * radius, and shadowSize and maxShadowSize set the drawn shadow and its upper limit.
 */
package net.zenvevia;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.ShadowDrawableWrapper;

/**
 * The drawn shadow of the floating button before API 21: the content inside a soft shadow of the
 * given size; the design library's ShadowDrawableWrapper does the work.
 */
public class ShadowDrawable extends ShadowDrawableWrapper {

    public ShadowDrawable(Context context, Drawable content, float radius, float shadowSize,
            float maxShadowSize) {
        super(context, content, radius, shadowSize, maxShadowSize);
    }
}
