/*
 * Card-like view contract: radius, compat padding, shadow padding and background drawable.
 */
package net.zenvevia;

import android.graphics.drawable.Drawable;

public abstract interface IndicatorView {
  public abstract float getRadius();
  public abstract boolean isCompatPaddingEnabled();
  public abstract void setShadowPadding(int left, int top, int right,
      int bottom);
  public abstract void setBackgroundDrawable(Drawable drawable);
}
