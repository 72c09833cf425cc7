/*
 * Forwards a view's redraw-on-next-animation-frame request to the support library's ViewCompat
 * helper.
 */
package net.zenvevia;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * View helpers.
 */
public class ViewUtils {
    public static void postInvalidateOnAnimation(View view) {
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
