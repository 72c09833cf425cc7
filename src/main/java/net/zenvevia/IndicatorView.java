package net.zenvevia;

import android.graphics.drawable.Drawable;

public abstract interface IndicatorView {
  public abstract float getProgress();
  public abstract boolean isAnimating();
  public abstract void setBounds(int paramInt1, int paramInt2, int paramInt3,
      int paramInt4);
  public abstract void setIndicator(Drawable paramDrawable);
}
