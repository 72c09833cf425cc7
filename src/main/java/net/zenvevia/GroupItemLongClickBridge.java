/*
 * Turns a nested row long click into a child long click on ExpandableGroupAdapter's listener by
 * adding the group position captured when the row was bound. Does nothing when no listener is set.
 */
package net.zenvevia;

import android.view.View;

class GroupItemLongClickBridge implements ItemLongClickListener {
    final ExpandableGroupAdapter adapter;
    final int position;

    GroupItemLongClickBridge(ExpandableGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemLongClick(View view, int childPosition) {
        if (this.adapter.childLongClickListener != null) {
            this.adapter.childLongClickListener.onChildLongClick(view, this.position, childPosition);
        }
    }
}
