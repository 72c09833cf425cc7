/*
 * Receives a click on a nested child row by group and child position.
 */
package net.zenvevia;

import android.view.View;

public interface GroupChildClickListener {
    void onChildClick(View view, int groupPosition, int childPosition);
}
