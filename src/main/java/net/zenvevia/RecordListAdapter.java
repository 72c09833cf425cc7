/*
 * Adapter listing ConfigPayload entries as rows with a title, a subtitle and a state icon. Each
 * row's position is stored as its view tag during binding. The adapter is the shared click and
 * long-click handler for all rows and reads that tag back to report the position to the registered
 * listeners. getPositionForLetter supports jumping to the first entry whose note starts with a
 * given letter.
 */
package net.zenvevia;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import beltanor.call.recorder.R;

import java.util.List;

public class RecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {

	private List<ConfigPayload> items;

	private OnItemLongClickListener longClickListener = null;

	private OnItemClickListener clickListener = null;

	
	/**
	 * Scans in order and returns the first index whose note's upper-cased first character equals
	 * letter. For example, 66 finds the first note starting with 'B' or 'b'. Returns -1 when
	 * nothing matches. Each note must be non-empty.
	 */
	public int getPositionForLetter(int letter) {
		int i;
		for (i = 0; i < items.size(); i++) {
			ConfigPayload item = items.get(i);
			char firstChar = item.getNote().toUpperCase().charAt(0);
			if (firstChar == letter) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Stores the list reference without notifying observers. It must be called before the adapter
	 * is attached, since getItemCount reads items directly.
	 */
	public void setItems(List<ConfigPayload> items) {
		this.items = items;
	}

	public void setOnItemLongClickListener(
			OnItemLongClickListener listener) {
		this.longClickListener = listener;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ItemViewHolder itemholder = (ItemViewHolder) holder;
		// Rebinding overwrites the tag, so a recycled view always reports its current position on
		// click.
		itemholder.itemView.setTag(Integer.valueOf(position));
		if (items.get(position).isTickHidden())
			itemholder.iconView.setVisibility(View.GONE);
		else
			itemholder.iconView.setVisibility(View.VISIBLE);

		// Enabled entries get icon mj and the rest get ml, even when the icon is hidden.
		if (items.get(position).isEnabled()) {
			itemholder.iconView
					.setImageDrawable(AppContextHolder.getContext().getResources()
							.getDrawable(R.drawable.mj));
		} else {
			itemholder.iconView
					.setImageDrawable(AppContextHolder.getContext().getResources()
							.getDrawable(R.drawable.ml));
		}

		// An empty or null tag falls back to R.string.gb; the subtitle below uses the same
		// fallback for an empty label.
		if (TextUtils.isEmpty(items.get(position).getTag()))
			itemholder.titleView.setText(AppContextHolder.getContext().getString(
					R.string.gb));
		else {
			itemholder.titleView.setText(items.get(position).getTag());
		}
		if (TextUtils.isEmpty(items.get(position).getLabel()))
			itemholder.subtitleView.setText(AppContextHolder.getContext().getString(
					R.string.gb));
		else {
			itemholder.subtitleView.setText(ContactUtils.stripSpaces(items
					.get(position).getLabel()));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View itemview = View.inflate(AppContextHolder.getContext(),
				R.layout.cn, null);
		// A single adapter-level listener serves every row, and the position comes from the view
		// tag set in onBindViewHolder.
		itemview.setOnClickListener(this);
		itemview.setOnLongClickListener(this);
		return new ItemViewHolder(this, itemview);
	}
	@Override
	public void onClick(View view) {
		if (null != this.clickListener)
			this.clickListener
					.onItemClick(view, (Integer) view.getTag());
	}

	@Override
	public boolean onLongClick(View view) {
		if (null != this.longClickListener)
			this.longClickListener
					.onItemLongClick(view, (Integer) view.getTag());
		// Always consumes the long press, even when no listener is set, so no click follows it.
		return true;
	}
}
