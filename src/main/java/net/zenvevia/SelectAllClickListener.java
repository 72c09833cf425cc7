/*
 * When a row's action icon is clicked, passes the position captured at bind to every callback
 * registered on CallSelectionAdapter, in the order they were added.
 */
package net.zenvevia;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final CallSelectionAdapter adapter;
    final int position;

    SelectAllClickListener(CallSelectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.actionClickCallbacks != null) {
            for (SelectionListener callback : this.adapter.actionClickCallbacks) {
                callback.onActionClick(this.position);
            }
        }
    }
}
