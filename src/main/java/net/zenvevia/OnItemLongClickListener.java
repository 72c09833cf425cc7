/*
 * Callback for a long press on a list row at an adapter position.
 */
package net.zenvevia;

import android.view.View;

public abstract interface OnItemLongClickListener {
  public abstract void onItemLongClick(View view, int position);
}
