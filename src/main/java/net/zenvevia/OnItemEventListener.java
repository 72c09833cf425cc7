/*
 * Has the same method as OnItemClickListener but is a separate type, so the two don't interchange.
 */
package net.zenvevia;

import android.view.View;

/**
 * Called with the tapped record row and its adapter position.
 */
public interface OnItemEventListener {
    void onItemClick(View view, int position);
}
