package net.zenvevia;

import android.view.View;

/**
 * Sends the bind-time position to every registered selection callback, in the order they were
 * added.
 */
class SelectAllClickListener implements View.OnClickListener {
    final CallSelectionAdapter adapter;
    final int position;

    SelectAllClickListener(CallSelectionAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.selectAllCallbacks != null) {
            for (SelectionListener callback : this.adapter.selectAllCallbacks) {
                callback.onSelectionChanged(this.position);
            }
        }
    }
}
