/*
 * Shared screen for picking contacts. onCreate inflates the layout, wires the toolbar and binds
 * the RecyclerView to an adapter over displayList. Subclasses fill the static allItems, and
 * applyFilter narrows it into displayList and refreshes the adapter. Because allItems is static,
 * it outlives the activity and is shared by both pickers, so it must be set before filtering. The
 * static accessors let listener classes outside the activity reach its private views and lists.
 */
package net.zenvevia;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import beltanor.call.recorder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the two contact pickers: the phone's contacts (loaded by the subclass on a worker thread)
 * with search, the A-Z bar, ticks, select all and save. The static accessors are the ones the
 * pickers' listeners call.
 */
public class ContactPickerActivity extends BaseActivity {
    /**
     * Static, so every picker instance shares it and it remains after the activity ends;
     * setAllItems replaces the list, it does not copy it.
     */
    private static List<ConfigPayload> allItems = new ArrayList<>();
    protected Handler handler;
    protected Toolbar toolbar;
    protected LetterSideBar sideBar;
    protected View searchButton;
    protected View selectAllButton;
    protected View saveButton;
    /**
     * Created with the activity and never replaced; updateList changes only the list it shows.
     */
    private final RecordListAdapter adapter = new RecordListAdapter();
    private List<ConfigPayload> displayList = new ArrayList<>();
    private View contentLayout;
    private View loadingLayout;
    private View listLayout;
    private View buttonBar;
    private RecyclerView recyclerView;
    private EditText searchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_picker);
        toolbar = (Toolbar) findViewById(R.id.da);
        toolbar.setTitle(getString(R.string.picker_title));
        toolbar.setNavigationIcon(R.drawable.h4);
        setupToolbar(toolbar);
        contentLayout = findViewById(R.id.picker_content);
        loadingLayout = findViewById(R.id.picker_loading);
        listLayout = findViewById(R.id.picker_list);
        buttonBar = findViewById(R.id.picker_bar);
        sideBar = (LetterSideBar) findViewById(R.id.picker_side_bar);
        searchInput = (EditText) findViewById(R.id.picker_search);
        searchButton = findViewById(R.id.picker_search_button);
        selectAllButton = findViewById(R.id.picker_select_all);
        saveButton = findViewById(R.id.picker_save);
        recyclerView = (RecyclerView) findViewById(R.id.picker_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the empty displayList, and rows appear only when a later
        // updateList call supplies data.
        adapter.setItems(displayList);
        recyclerView.setAdapter(adapter);
    }

    public static void setAllItems(List<ConfigPayload> items) {
        allItems = items;
    }

    public static List<ConfigPayload> getAllItems() {
        return allItems;
    }

    public static Handler getHandler(ContactPickerActivity activity) {
        return activity.handler;
    }

    public static void setDisplayList(ContactPickerActivity activity, List<ConfigPayload> items) {
        activity.displayList = items;
    }

    public static List<ConfigPayload> getDisplayList(ContactPickerActivity activity) {
        return activity.displayList;
    }

    /** The adapter shows the display list, so row positions and letter positions index it. */
    public static void updateList(ContactPickerActivity activity, List<ConfigPayload> items) {
        activity.adapter.setItems(items);
        // notifyDataSetChanged redraws every row, since the new list may share no positions with
        // the old one.
        activity.adapter.notifyDataSetChanged();
    }

    public static View getLoadingLayout(ContactPickerActivity activity) {
        return activity.loadingLayout;
    }

    public static View getListLayout(ContactPickerActivity activity) {
        return activity.listLayout;
    }

    /** The bar with select all and save, shown once the contacts are loaded. */
    public static View getButtonBar(ContactPickerActivity activity) {
        return activity.buttonBar;
    }

    public static View getContentLayout(ContactPickerActivity activity) {
        return activity.contentLayout;
    }

    public static View getSideBar(ContactPickerActivity activity) {
        return activity.sideBar;
    }

    public static RecordListAdapter getAdapter(ContactPickerActivity activity) {
        return activity.adapter;
    }

    public static RecyclerView getRecyclerView(ContactPickerActivity activity) {
        return activity.recyclerView;
    }

    public static EditText getSearchInput(ContactPickerActivity activity) {
        return activity.searchInput;
    }

    /** An empty query shows all; digits and + match the number, anything else the name. */
    public static void applyFilter(ContactPickerActivity activity, String query) {
        // The query must not be null. An empty query makes displayList the very same list object
        // as allItems, not a copy.
        if (query.isEmpty()) {
            activity.displayList = allItems;
        } else if (query.matches("[+0-9]+")) {
            activity.displayList = ContactUtils.searchByNumberAndClear(query, allItems);
        } else {
            activity.displayList = ContactUtils.filterByNameAndClear(query, allItems);
        }
        updateList(activity, activity.displayList);
    }

    public static boolean isAllDisplayedChecked(ContactPickerActivity activity) {
        // An empty display list, such as a search with no matches, counts as all checked, because
        // the loop never runs and true is returned.
        for (ConfigPayload item : activity.displayList) {
            if (!item.isEnabled()) {
                return false;
            }
        }
        return true;
    }
}
