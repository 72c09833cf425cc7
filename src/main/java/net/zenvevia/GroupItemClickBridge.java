/*
 * Turns a nested row click into a child click on ExpandableGroupAdapter's listener by adding the
 * group position fixed at bind. Does nothing when no listener is set.
 */
package net.zenvevia;

import android.view.View;

class GroupItemClickBridge implements ItemClickListener {
    final ExpandableGroupAdapter adapter;
    final int position;

    GroupItemClickBridge(ExpandableGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(View view, int childPosition) {
        if (this.adapter.childClickListener != null) {
            this.adapter.childClickListener.onChildClick(view, this.position, childPosition);
        }
    }
}
