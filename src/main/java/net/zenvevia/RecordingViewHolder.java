/*
 * Holds the views of one nested recording row, looked up once by id. The root carries the position
 * tag; there are icons for the page index and the action, and texts for the relative modification
 * time and the call length.
 */
package net.zenvevia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import beltanor.call.recorder.R;

public class RecordingViewHolder extends BaseViewHolder {
    public View root;
    public ImageView leftIcon;
    public ImageView actionIcon;
    public TextView title;
    public TextView timeText;
    final RecordedCallAdapter adapter;

    public RecordingViewHolder(RecordedCallAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        root = v;
        leftIcon = (ImageView) v.findViewById(R.id.e2);
        title = (TextView) v.findViewById(R.id.e3);
        actionIcon = (ImageView) v.findViewById(R.id.e5);
        timeText = (TextView) v.findViewById(R.id.e4);
    }
}
