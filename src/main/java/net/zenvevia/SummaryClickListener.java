/*
 * Receives a click on a summary row with its position.
 */
package net.zenvevia;

import android.view.View;

public interface SummaryClickListener {
    void onSummaryClick(View view, int position);
}
