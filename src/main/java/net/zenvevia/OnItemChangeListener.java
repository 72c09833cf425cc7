/*
 * Declares only the callback; whoever registers it decides what a long press does.
 */
package net.zenvevia;

import android.view.View;

/**
 * Called with the long-pressed record row and its adapter position.
 */
public interface OnItemChangeListener {
    void onItemLongClick(View view, int position);
}
