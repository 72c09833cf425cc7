package net.zenvevia;

import android.view.View;

public abstract interface OnItemLongClickListener {
  public abstract void onItemLongClick(View paramView, int paramInt);
}
