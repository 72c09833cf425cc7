/*
 * Holder for one recording-list row that caches the title, subtitle and icon views so binding
 * skips repeated lookups.
 */
package net.zenvevia;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import beltanor.call.recorder.R;

class ItemViewHolder
  extends RecyclerView.ViewHolder
{

    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    /**
     * Hides ViewHolder's own itemView field; both refer to the same inflated row view.
     */
    public View itemView;
    final RecordListAdapter adapter;

    public ItemViewHolder(RecordListAdapter recordlistadapter, View view)
    {
        super(view);
        adapter = recordlistadapter;
        itemView = view;
        titleView = (TextView)view.findViewById(R.id.e1);
        subtitleView = (TextView)view.findViewById(R.id.g7);
        iconView = (ImageView)view.findViewById(R.id.ck);
    }
}
