/*
 * Toggles a group row between expanded and collapsed when its root view is clicked. It changes the
 * nested list's visibility, the expand icon and the adapter's expandedStates entry directly on the
 * held view holder, without rebinding. Rows whose group has no items ignore the click.
 */
package net.zenvevia;

import android.view.View;

import beltanor.call.recorder.R;

class GroupToggleClickListener implements View.OnClickListener {
    final ExpandableGroupAdapter adapter;
    final GroupViewHolder holder;
    final int position;

    GroupToggleClickListener(ExpandableGroupAdapter adapter, int position, GroupViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int index = ((Integer) view.getTag()).intValue();
        if (this.adapter.groups.get(index).getItems() != null && this.adapter.groups.get(index).getItems().size() > 0) {
            // The last bind of this position wrote this entry, so the lookup finds a value.
            if (this.adapter.expandedStates.get(Integer.valueOf(this.position)).booleanValue()) {
                this.holder.childList.setVisibility(View.GONE);
                this.adapter.expandedStates.put(Integer.valueOf(this.position), false);
                this.holder.expandIcon.setImageResource(R.drawable.h0);
                return;
            }
            this.holder.childList.setVisibility(View.VISIBLE);
            this.adapter.expandedStates.put(Integer.valueOf(this.position), true);
            this.holder.expandIcon.setImageResource(R.drawable.gx);
        }
    }
}
