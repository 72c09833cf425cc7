/*
 * Subclasses the design library's VisibilityAwareImageButton only to expose internalSetVisibility
 * to this package's delegates.
 */
package net.zenvevia;

import android.content.Context;
import android.support.design.widget.VisibilityAwareImageButton;

/**
 * The view a ShadowViewDelegate works on: an ImageButton that tells the visibility its user set
 * apart from the one its show/hide animations set (the design library's button does that work).
 */
public class HostView extends VisibilityAwareImageButton {

    public HostView(Context context) {
        super(context);
    }

    /**
     * Sets the visibility; only a change from the user is remembered as the user-set one.
     */
    void setVisibilityInternal(int visibility, boolean fromUser) {
        // Passes both arguments straight through to the design library's method.
        internalSetVisibility(visibility, fromUser);
    }
}
