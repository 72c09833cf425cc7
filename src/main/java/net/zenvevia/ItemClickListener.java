/*
 * Receives a click on a nested row with that row's position.
 */
package net.zenvevia;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
