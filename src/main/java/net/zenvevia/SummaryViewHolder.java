/*
 * Holds a summary row's views, looked up once by id: the root for the position tag and click, the
 * title and time texts, the icon that gets an inert listener, and the container hidden on the last
 * row.
 */
package net.zenvevia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import beltanor.call.recorder.R;

public class SummaryViewHolder extends BaseViewHolder {
    final CallSummaryAdapter adapter;
    public View root;
    public ImageView icon;
    public TextView titleText;
    public TextView timeText;
    public LinearLayout container;

    public SummaryViewHolder(CallSummaryAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        root = v;
        titleText = (TextView) v.findViewById(R.id.pm);
        timeText = (TextView) v.findViewById(R.id.pn);
        container = (LinearLayout) v.findViewById(R.id.pp);
        icon = (ImageView) v.findViewById(R.id.po);
    }
}
