/*
 * Ignores every click; CallSummaryAdapter sets it on each row's icon, so icon taps do nothing.
 */
package net.zenvevia;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final CallSummaryAdapter adapter;

    NoOpClickListener(CallSummaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
