/*
 * Tap callback with the view and its position; the abstract modifiers add nothing, since
 * interfaces already are.
 */
package net.zenvevia;

import android.view.View;

public abstract interface OnItemClickListener {
  public abstract void onItemClick(View view, int position);
}
