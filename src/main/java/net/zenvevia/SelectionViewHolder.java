/*
 * Finds the row's five child views once, at construction, so binding code can fill them without
 * repeated findViewById lookups. It also keeps the adapter the row belongs to.
 */
package net.zenvevia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import beltanor.call.recorder.R;

/**
 * Views of a record row with the contact name. rootView is the whole row and carries the position
 * tag.
 */
public class SelectionViewHolder extends BaseViewHolder {
    public View rootView;
    public TextView title;
    public ImageView badge;
    public TextView subtitle;
    public TextView label;
    public ImageView action;
    final CallSelectionAdapter adapter;

    public SelectionViewHolder(CallSelectionAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        rootView = v;
        // The casts depend on the row layout. e1, e3 and e4 must be TextViews and e2 and e5
        // ImageViews, or construction throws ClassCastException.
        title = (TextView) v.findViewById(R.id.e1);
        badge = (ImageView) v.findViewById(R.id.e2);
        subtitle = (TextView) v.findViewById(R.id.e3);
        label = (TextView) v.findViewById(R.id.e4);
        action = (ImageView) v.findViewById(R.id.e5);
    }
}
