/*
 * Receives a long click on a nested row with its position.
 */
package net.zenvevia;

import android.view.View;

public interface ItemLongClickListener {
    void onItemLongClick(View view, int position);
}
