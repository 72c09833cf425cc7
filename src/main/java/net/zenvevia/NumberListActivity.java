/*
 * Subclasses supply loading and removal of the numbers, and call showList from their setup with a
 * title and the picker activity class. The list reloads on every resume, so numbers added in the
 * picker appear on return, and again after each removal. One click handler serves both the add
 * button and the toolbar's back arrow.
 */
package net.zenvevia;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import beltanor.call.recorder.R;

import java.util.List;

/**
 * Base of the two number-list screens: shows the stored numbers, a long press removes one, and the
 * add button opens the screen's contact picker.
 */
public abstract class NumberListActivity extends BaseActivity implements OnItemLongClickListener, View.OnClickListener {
    private final RecordListAdapter adapter = new RecordListAdapter();
    /**
     * Snapshot from the last reload; long-press positions index into it, so it has to match what
     * the adapter shows.
     */
    private List<ConfigPayload> numbers;
    private Class<?> picker;

    protected abstract List<ConfigPayload> loadNumbers();

    protected abstract void removeNumber(ConfigPayload number);

    /**
     * Stores the picker class that the add button opens; it has to be called before the user can
     * tap add.
     */
    protected void showList(int title, Class<?> picker) {
        this.picker = picker;
        setContentView(R.layout.number_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.da);
        toolbar.setTitle(getString(title));
        toolbar.setNavigationIcon(R.drawable.h4);
        setupToolbar(toolbar);
        // The navigation arrow shares onClick with the add button; any id other than the add
        // button closes the screen.
        toolbar.setNavigationOnClickListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.number_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemLongClickListener(this);
        list.setAdapter(adapter);
        findViewById(R.id.number_add).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not once at creation, picks up numbers added in the picker activity.
        reload();
    }

    private void reload() {
        numbers = loadNumbers();
        adapter.setItems(numbers);
        // The whole list is rebound, so a removed row disappears without an item animation.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Removes the object taken from the snapshot, then reloads from the store so the list
        // shows whatever removeNumber actually did.
        removeNumber(numbers.get(position));
        reload();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.number_add) {
            startActivity(new Intent(this, picker));
        } else {
            finish();
        }
    }
}
