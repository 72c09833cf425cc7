/*
 * Forwards an action-icon click to RecordedCallAdapter's positionListener with the row position
 * captured when the row was bound.
 */
package net.zenvevia;

import android.view.View;

class PositionClickListener implements View.OnClickListener {

    final RecordedCallAdapter adapter;
    final int position;

    PositionClickListener(RecordedCallAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.positionListener.onPositionClick(this.position);
    }
}
