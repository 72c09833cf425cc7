package net.zenvevia;

import android.support.design.widget.CircularBorderDrawable;

/**
 * The floating button's border ring, a gradient of four colours tinted by the border tint; the
 * design library's CircularBorderDrawable does the work.
 */
public class BorderDrawable extends CircularBorderDrawable {
}
