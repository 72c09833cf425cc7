/*
 * Holds the views of an expandable group row: an icon and title for the group's name or title, and
 * a subtitle with the item count. It also holds the expand icon, an indicator shown when any child
 * has a priority other than 1, and the nested childList, whose adapter ExpandableGroupAdapter
 * creates on first bind.
 */
package net.zenvevia;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import beltanor.call.recorder.R;

public class GroupViewHolder extends BaseViewHolder {
    public View root;
    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public ImageView expandIcon;
    public ImageView indicator;
    public RecyclerView childList;
    final ExpandableGroupAdapter adapter;

    public GroupViewHolder(ExpandableGroupAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        root = view;
        icon = (ImageView) view.findViewById(R.id.e0);
        title = (TextView) view.findViewById(R.id.e1);
        subtitle = (TextView) view.findViewById(R.id.ph);
        expandIcon = (ImageView) view.findViewById(R.id.pi);
        indicator = (ImageView) view.findViewById(R.id.e5);
        childList = (RecyclerView) view.findViewById(R.id.pj);
    }
}
