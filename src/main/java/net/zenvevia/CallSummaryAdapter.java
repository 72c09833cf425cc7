/*
 * Shows StatsPayload summaries as RecyclerView rows, each with a title, an HH:mm time and an icon.
 * The title is the note, or the label when the note is empty, with the count appended in
 * parentheses when it exceeds one. Row clicks reach the adapter through the listener set in
 * onCreateViewHolder. They are then forwarded, with the position taken from the row's tag, to the
 * optional SummaryClickListener.
 */
package net.zenvevia;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import beltanor.call.recorder.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CallSummaryAdapter extends BaseRecyclerAdapter<BaseViewHolder> implements View.OnClickListener {
    private final Context context;
    private SummaryClickListener clickListener = null;
    private List<StatsPayload> summaries;
    private SimpleDateFormat dateFormat;

    public CallSummaryAdapter(Context context, List<StatsPayload> items) {
        this.context = context;
        this.summaries = items;
        this.dateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    }

    public void setClickListener(SummaryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return this.summaries == null ? 0 : this.summaries.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        SummaryViewHolder vh = (SummaryViewHolder) holder;
        vh.root.setTag(position);
        // Example: label "Work" with count 3 and no note reads "Work (3)"; a count of 0 or 1 adds
        // no suffix.
        if (TextUtils.isEmpty(summaries.get(position).getNote())) {
            if (summaries.get(position).getCount() <= 1) {
                vh.titleText.setText(summaries.get(position).getLabel());
            } else {
                vh.titleText.setText(summaries.get(position).getLabel() + " (" + summaries.get(position).getCount() + ")");
            }
        } else if (summaries.get(position).getCount() <= 1) {
            vh.titleText.setText(summaries.get(position).getNote());
        } else {
            vh.titleText.setText(summaries.get(position).getNote() + " (" + summaries.get(position).getCount() + ")");
        }
        vh.container.setVisibility(View.VISIBLE);
        // Only the last row hides its container; it is reset to visible first because rows are
        // recycled.
        if (position == summaries.size() - 1) {
            vh.container.setVisibility(View.GONE);
        }
        // Formatted in the device's default time zone, since dateFormat sets none.
        vh.timeText.setText(dateFormat.format(new Date(summaries.get(position).getTimestamp())));
        // The icon gets a listener that ignores clicks.
        vh.icon.setOnClickListener(new NoOpClickListener(this));
    }

    @Override
    public void onClick(View view) {
        if (this.clickListener != null) {
            this.clickListener.onSummaryClick(view, ((Integer) view.getTag()).intValue());
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ct, parent, false);
        v.setOnClickListener(this);
        return new SummaryViewHolder(this, v);
    }
}
