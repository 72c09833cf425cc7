/*
 * Only the outline is overridden; the drawing itself and everything else come from BorderDrawable.
 */
package net.zenvevia;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;

/**
 * Border ring for API 21 and up: its outline is the oval of its bounds, so the platform shadow of
 * a bordered button stays round.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LollipopShapeDelegate extends BorderDrawable {

    @Override
    public void getOutline(Outline outline) {
        // Reads getBounds() on each call, so the oval follows later bound changes; square 48x48
        // bounds give a 48-pixel circle.
        outline.setOval(getBounds());
    }
}
