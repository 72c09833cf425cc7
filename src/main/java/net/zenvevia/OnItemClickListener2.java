package net.zenvevia;

import android.view.View;

public abstract interface OnItemClickListener2 {
  public abstract void onItemClick(View paramView, int paramInt);
}
