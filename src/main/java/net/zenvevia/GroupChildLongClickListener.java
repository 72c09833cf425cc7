/*
 * Receives a long click on a nested child row by group and child position.
 */
package net.zenvevia;

import android.view.View;

public interface GroupChildLongClickListener {
    void onChildLongClick(View view, int groupPosition, int childPosition);
}
