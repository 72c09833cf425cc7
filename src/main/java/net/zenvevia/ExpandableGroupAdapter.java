/*
 * Shows RecordGroup entries as a RecyclerView with two row kinds. Enabled groups become plain
 * header rows with a description; the rest become expandable rows that hold a nested
 * RecordedCallAdapter list of their PageRecord items. Each bind wires the nested adapter's click,
 * long-click and action callbacks to bridge objects, which add this row's group position before
 * calling the child listeners stored here. Expansion is kept per position in expandedStates: bind
 * reads it, and GroupToggleClickListener flips it on row clicks without a rebind. setGroups must
 * come first, because getItemCount and getItemViewType read groups directly.
 */
package net.zenvevia;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import beltanor.call.recorder.R;

import com.call.recorder.pro.modules.mainscreen.adapter.LinearLayoutManagerPlus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpandableGroupAdapter extends BaseRecyclerAdapter {
    // Expanded state of each group row, keyed by position.
    Map<Integer, Boolean> expandedStates = new HashMap<>();
    /**
     * Read directly by GroupToggleClickListener to check whether a clicked row has items.
     */
    List<RecordGroup> groups;
    GroupChildClickListener childClickListener = null;
    GroupExpandCallback childActionListener = null;
    GroupChildLongClickListener childLongClickListener = null;
    private Context context;

    public ExpandableGroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the first non-header position whose description equals number, or -1 when none
     * matches. Header rows and empty descriptions are skipped even if they would match.
     */
    public int indexOfNumber(String number) {
        int index = -1;
        for (int _counter = 0; _counter < groups.size(); _counter++) {
            RecordGroup group = groups.get(_counter);
            if (!TextUtils.isEmpty(group.getDescription()) && !group.isEnabled() && group.getDescription().equals(number)) {
                index = _counter;
                break;
            }
        }
        return index;
    }

    public void setGroups(List<RecordGroup> groups) {
        this.groups = groups;
    }

    /**
     * Null is ignored here and in the two setters below, so a listener once set cannot be cleared
     * through them.
     */
    public void setChildActionListener(GroupExpandCallback listener) {
        if (listener != null) {
            this.childActionListener = listener;
        }
    }

    public void setChildClickListener(GroupChildClickListener listener) {
        if (listener != null) {
            this.childClickListener = listener;
        }
    }

    public void setChildLongClickListener(GroupChildLongClickListener listener) {
        if (listener != null) {
            this.childLongClickListener = listener;
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Type 0 is a header row and type 1 an expandable group row; onCreateViewHolder uses the
        // same numbering.
        if (groups.get(position).isEnabled()) {
            viewType = 0;
        } else {
            viewType = 1;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // notBackedUp becomes 1 when any child record has a priority other than 1.
        int notBackedUp = 0;
        RecordGroup group = groups.get(position);
        if (holder instanceof GroupHeaderViewHolder) {
            GroupHeaderViewHolder headerHolder = (GroupHeaderViewHolder) holder;
            headerHolder.root.setTag(position);
            // An empty description leaves the text the recycled header already held.
            if (!TextUtils.isEmpty(group.getDescription())) {
                headerHolder.titleText.setText(group.getDescription());
            }
        } else if (holder instanceof GroupViewHolder) {
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            groupHolder.root.setTag(position);
            // If the title is empty, or equals the name once ContactUtils.stripSpaces is applied
            // to both, the name is shown with icon my. Otherwise the title is shown with icon n1.
            if (TextUtils.isEmpty(group.getTitle()) || ContactUtils.stripSpaces(group.getTitle()).equals(ContactUtils.stripSpaces(group.getName()))) {
                groupHolder.icon.setImageResource(R.drawable.my);
                groupHolder.title.setText(group.getName());
            } else {
                groupHolder.icon.setImageResource(R.drawable.n1);
                groupHolder.title.setText(group.getTitle());
            }
            if (group.getItems() == null || group.getItems().size() <= 0) {
                // With three items the subtitle reads "(3)".
                groupHolder.subtitle.setVisibility(View.GONE);
            } else {
                groupHolder.subtitle.setVisibility(View.VISIBLE);
                groupHolder.subtitle.setText("(" + group.getItems().size() + ")");
            }
            if (group.getItems() != null) {
                // Show the indicator when any child record has a priority other than 1.
                for (PageRecord record : group.getItems()) {
                    if (record.getPriority() != 1) {
                        notBackedUp = 1;
                    }
                }
                // The nested adapter is created once per row view; later binds only swap in the
                // items and refresh it.
                RecordedCallAdapter itemAdapter = (RecordedCallAdapter) groupHolder.childList.getAdapter();
                if (itemAdapter == null) {
                    itemAdapter = new RecordedCallAdapter(this.context);
                    itemAdapter.setItems(group.getItems());
                    LinearLayoutManagerPlus llManager = new LinearLayoutManagerPlus(this.context);
                    llManager.setAutoMeasureEnabled(true);
                    groupHolder.childList.setLayoutManager(llManager);
                    groupHolder.childList.setAdapter(itemAdapter);
                } else {
                    itemAdapter.setItems(group.getItems());
                    itemAdapter.notifyDataSetChanged();
                }
                // Bridges are replaced on every bind because a recycled row may now stand for a
                // different group position.
                itemAdapter.setItemClickListener(new GroupItemClickBridge(this, position));
                itemAdapter.setItemLongClickListener(new GroupItemLongClickBridge(this, position));
                itemAdapter.setPositionListener(new GroupExpandBridge(this, position));
            }
            if (notBackedUp != 0) {
                groupHolder.indicator.setVisibility(View.VISIBLE);
            } else {
                groupHolder.indicator.setVisibility(View.GONE);
            }
            if (group.getItems() == null || group.getItems().size() <= 0) {
                groupHolder.expandIcon.setVisibility(View.GONE);
            } else {
                groupHolder.expandIcon.setVisibility(View.VISIBLE);
            }
            // A position with no stored state counts as collapsed.
            boolean expanded = (this.expandedStates.containsKey(Integer.valueOf(position))) && this.expandedStates.get(Integer.valueOf(position));
            if (expanded) {
                groupHolder.childList.setVisibility(View.VISIBLE);
                groupHolder.expandIcon.setImageResource(R.drawable.gx);
            } else {
                groupHolder.childList.setVisibility(View.GONE);
                groupHolder.expandIcon.setImageResource(R.drawable.h0);
            }
            // Writing the state back ensures a key exists, which GroupToggleClickListener needs
            // when it unboxes the stored value.
            this.expandedStates.put(position, expanded);
            groupHolder.root.setOnClickListener(new GroupToggleClickListener(this, position, groupHolder));

        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Matches the numbering from getItemViewType: 0 inflates the header layout, anything else
        // the group layout.
        if (viewType == 0) {
            View v = LayoutInflater.from(this.context).inflate(R.layout.cr, parent, false);
            holder = new GroupHeaderViewHolder(this, v);
        } else {
            View v = LayoutInflater.from(this.context).inflate(R.layout.cq, parent, false);
            holder = new GroupViewHolder(this, v);
        }
        return holder;
    }
}
