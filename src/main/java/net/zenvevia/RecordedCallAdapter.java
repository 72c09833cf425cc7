/*
 * Binds a group's PageRecord items to rows of a nested RecyclerView, each showing how long ago the
 * record was modified, its call length, a page-index icon and an action icon. The adapter
 * registers itself on each row for clicks and long clicks and reads the position back from the
 * row's tag, which is set on bind. The action icon gets a PositionClickListener that reports to
 * positionListener. ExpandableGroupAdapter sets all three listeners on every bind; setItems must
 * come first because getItemCount reads items directly.
 */
package net.zenvevia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import beltanor.call.recorder.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class RecordedCallAdapter extends BaseRecyclerAdapter implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Package-visible so PositionClickListener can call it.
     */
    PositionCallback positionListener = null;
    private ItemClickListener itemClickListener = null;
    private ItemLongClickListener itemLongClickListener = null;
    private List<PageRecord> items;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat durationFormat;
    private Context context;

    public RecordedCallAdapter(Context context) {
        this.context = context;
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH);
        durationFormat = new SimpleDateFormat("mm:ss", Locale.ENGLISH);
        // A length, not a time of day: read in UTC, so no zone offset shifts it.
        durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public void setItems(List<PageRecord> items) {
        this.items = items;
    }

    /**
     * Null is ignored, keeping any earlier listener.
     */
    public void setPositionListener(PositionCallback listener) {
        if (listener != null) {
            this.positionListener = listener;
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof RecordingViewHolder) {
            RecordingViewHolder vh = (RecordingViewHolder) holder;
            vh.root.setTag(position);

            PageRecord item = items.get(position);
            // diff is in milliseconds. For example, 125,000 falls in the minute range and shows 2,
            // because integer division drops the remainder. Zero, negative or more than a day
            // shows the full date.
            long diff = System.currentTimeMillis() - item.getModifiedAt();

            if (diff > 0 && diff <= 60 * 1000L) {
                long seconds = diff / 1000L;
                vh.title.setText(((int) seconds) + " " + context.getResources().getString(R.string.fd));

            } else if (diff > 60L && diff <= 60 * 60 * 1000L) {
                long minutes = diff / (1000L * 60);
                vh.title.setText(((int) minutes) + " " + context.getResources().getString(R.string.dj));

            } else if (diff > 60 * 60 * 1000L && diff <= 24 * 60 * 60 * 1000L) {
                long hours = diff / (1000L * 60 * 60);
                vh.title.setText(((int) hours) + " " + context.getResources().getString(R.string.cv));
            } else {
                vh.title.setText(dateFormat.format(new Date(item.getModifiedAt())));
            }

            // getTimestamp is the length: minutes and seconds, led by the hours from one hour up.
            vh.timeText.setText((item.getTimestamp() >= 60 * 60 * 1000L ? item.getTimestamp() / (60 * 60 * 1000L) + ":" : "")
                    + durationFormat.format(new Date(item.getTimestamp())));

            vh.actionIcon.setVisibility(View.VISIBLE);
            // Priorities 0 and 2 pick icons and every other value hides the icon, which is why it
            // is made visible first for recycled rows.
            if (item.getPriority() == 0) {
                vh.actionIcon.setImageResource(R.drawable.ia);
            } else if (item.getPriority() == 2) {
                vh.actionIcon.setImageResource(R.drawable.jg);
            } else {
                vh.actionIcon.setVisibility(View.GONE);
            }

            // Any page index other than 0 gets icon hi.
            if (item.getPageIndex() == 0) {
                vh.leftIcon.setImageResource(R.drawable.hl);
            } else {
                vh.leftIcon.setImageResource(R.drawable.hi);
            }

            // The listener keeps the position from this bind until the row is bound again.
            vh.actionIcon.setOnClickListener(new PositionClickListener(this, position));
        }
    }

    @Override
    public void onClick(View view) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(view, ((Integer) view.getTag()).intValue());
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cp, parent, false);
        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
        return new RecordingViewHolder(this, v);
    }

    @Override
    public boolean onLongClick(View view) {
        if (this.itemLongClickListener != null) {
            this.itemLongClickListener.onItemLongClick(view, ((Integer) view.getTag()).intValue());
        }
        // Returning true consumes the long press, so onClick does not also fire.
        return true;
    }
}
