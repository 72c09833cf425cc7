/*
 * Binds a list of PageRecord items to selectable RecyclerView rows, each showing a title, a
 * relative or absolute modification time, a call length and an action icon. onCreateViewHolder
 * inflates each row and registers the adapter itself for clicks and long clicks. onBindViewHolder
 * stores the row position in the root view's tag, and onClick and onLongClick read that tag back
 * before calling the single item listeners. The action icon instead gets a SelectAllClickListener,
 * which fans the click out to every callback in actionClickCallbacks. setItems must be called
 * before the list is shown, since getItemCount reads items directly.
 */
package net.zenvevia;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import beltanor.call.recorder.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CallSelectionAdapter extends BaseRecyclerAdapter implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Package-visible so SelectAllClickListener can iterate it; addActionClickListener drops null
     * listeners.
     */
    List<SelectionListener> actionClickCallbacks = new ArrayList<>();
    private List<PageRecord> items;
    private OnItemEventListener itemClickListener = null;
    private OnItemChangeListener itemLongClickListener = null;
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat durationFormat;
    private Context context;

    public CallSelectionAdapter(Context context) {
        this.context = context;
        timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH);
        durationFormat = new SimpleDateFormat("mm:ss", Locale.ENGLISH);
        // A length, not a time of day: read in UTC, so no zone offset shifts it.
        durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public void setItems(List<PageRecord> items) {
        this.items = items;
    }

    public void addActionClickListener(SelectionListener l) {
        if (l != null) {
            this.actionClickCallbacks.add(l);
        }
    }

    public void setItemClickListener(OnItemEventListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemChangeListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        SelectionViewHolder vh = (SelectionViewHolder) holder;
        vh.rootView.setTag(position);

        PageRecord record = items.get(position);
        // Falls back to the name when the title is null or empty.
        if (TextUtils.isEmpty(record.getTitle())) {
            vh.title.setText(record.getName());
        } else {
            vh.title.setText(record.getTitle());
        }

        // Page index 0 and 1 each pick a badge; any other value leaves the badge image untouched.
        if (record.getPageIndex() == 0) {
            vh.badge.setImageResource(R.drawable.hl);
        } else if (record.getPageIndex() == 1) {
            vh.badge.setImageResource(R.drawable.hi);
        }

        // diff is in milliseconds. 45,000 shows "45" followed by string fd, 300,000 shows 5 with
        // dj and three hours shows 3 with cv. Zero, negative or more than a day shows the full
        // date.
        long diff = System.currentTimeMillis() - record.getModifiedAt();

        if (diff > 0 && diff <= 60 * 1000L) {
            long seconds = diff / 1000L;
            vh.subtitle.setText(((int) seconds) + context.getResources().getString(R.string.fd));

        } else if (diff > 60L && diff <= 60 * 60 * 1000L) {
            long minutes = diff / (1000L * 60);
            vh.subtitle.setText(((int) minutes) + context.getResources().getString(R.string.dj));

        } else if (diff > 60 * 60 * 1000L && diff <= 24 * 60 * 60 * 1000L) {
            long hours = diff / (1000L * 60 * 60);
            vh.subtitle.setText(((int) hours) + context.getResources().getString(R.string.cv));
        } else {
            vh.subtitle.setText(timeFormat.format(new Date(record.getModifiedAt())));
        }

        // Example: 3,725,000 ms is at least one hour, so the text is "1:" plus "02:05", giving
        // "1:02:05"; 90,000 ms gives "01:30".
        vh.label.setText((record.getTimestamp() >= 60 * 60 * 1000L ? record.getTimestamp() / (60 * 60 * 1000L) + ":" : "")
                + durationFormat.format(new Date(record.getTimestamp())));

        // Visibility is reset first because a recycled row may have been hidden by an earlier
        // bind.
        vh.action.setVisibility(View.VISIBLE);
        if (items.get(position).getPriority() == 1) {
            vh.action.setVisibility(View.GONE);
        } else if (items.get(position).getPriority() == 2) {
            vh.action.setImageResource(R.drawable.jg);
        } else {
            vh.action.setImageResource(R.drawable.ia);
        }
        // The listener captures position at bind time, so a click reports that position until the
        // row is bound again.
        vh.action.setOnClickListener(new SelectAllClickListener(this, position));
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(view, position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cf, parent, false);
        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
        return new SelectionViewHolder(this, v);
    }

    @Override
    public boolean onLongClick(View view) {
        int position = (Integer) view.getTag();
        if (this.itemLongClickListener != null) {
            this.itemLongClickListener.onItemLongClick(view, position);
        }
        // Returning true consumes the long press, so onClick does not also fire for it.
        return true;
    }
}
