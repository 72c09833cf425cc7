/*
 * Holds a header row's root view, which is tagged with its position on bind, and the TextView that
 * ExpandableGroupAdapter fills with the group description.
 */
package net.zenvevia;

import android.view.View;
import android.widget.TextView;

import beltanor.call.recorder.R;

public class GroupHeaderViewHolder extends BaseViewHolder {
    final ExpandableGroupAdapter adapter;
    public View root;
    public TextView titleText;

    public GroupHeaderViewHolder(ExpandableGroupAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        root = v;
        titleText = (TextView) v.findViewById(R.id.jx);
    }
}
