package net.zenvevia;

/**
 * Forwards a child's action-icon click as group and child position to childActionListener, when
 * one is set.
 */
class GroupExpandBridge implements PositionCallback {
    final ExpandableGroupAdapter adapter;
    final int position;

    GroupExpandBridge(ExpandableGroupAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onPositionClick(int childPosition) {
        if (this.adapter.childActionListener != null) {
            this.adapter.childActionListener.onChildActionClick(this.position, childPosition);
        }
    }
}
