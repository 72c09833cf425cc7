/*
 * Resource ids of the four colours in the floating button's border gradient, named by position
 * from top outer to bottom outer; each refers to a colour defined by the support design library.
 */
package net.zenvevia;

/**
 * Colour resources of the floating button's border gradient (the design library's).
 */
public final class BorderColors {
    static final int TOP_OUTER = android.support.design.R.color.design_fab_stroke_top_outer_color;
    static final int TOP_INNER = android.support.design.R.color.design_fab_stroke_top_inner_color;
    static final int BOTTOM_INNER = android.support.design.R.color.design_fab_stroke_end_inner_color;
    static final int BOTTOM_OUTER = android.support.design.R.color.design_fab_stroke_end_outer_color;
}
