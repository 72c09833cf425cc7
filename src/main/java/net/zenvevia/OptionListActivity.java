/*
 * Subclasses call showToolbar first, which sets the layout and finds the row container, and then
 * showOptions for a one-choice list. The chosen row's index is stored in Prefs under the given key
 * and shown by swapping mark images. The row's position in the container is the stored value, so
 * rows must always be added in the same order.
 */
package net.zenvevia;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import beltanor.call.recorder.R;

/**
 * Base of the settings screens with a toolbar above one list: the one-choice screens store the
 * index of the tapped row under their key and mark it.
 */
public class OptionListActivity extends BaseActivity implements View.OnClickListener {
    private String key;
    private ViewGroup rows;

    /**
     * The caller supplies the back action instead of this class finishing itself.
     */
    protected void showToolbar(int title, View.OnClickListener close) {
        setContentView(R.layout.settings_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.da);
        toolbar.setTitle(getString(title));
        toolbar.setNavigationIcon(R.drawable.h4);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(close);
        rows = (ViewGroup) findViewById(R.id.settings_rows);
    }

    /**
     * Needs showToolbar first, because rows comes from its layout; a second call appends another
     * set of rows while replacing the key.
     */
    protected void showOptions(String key, String... labels) {
        this.key = key;
        for (String label : labels) {
            View row = getLayoutInflater().inflate(R.layout.option_row, rows, false);
            ((TextView) row.findViewById(R.id.option_label)).setText(label);
            row.setOnClickListener(this);
            rows.addView(row);
        }
        // Marks the saved index, or the first row when nothing is stored yet; a saved index beyond
        // the rows marks none.
        mark(Prefs.getInt(key, 0));
    }

    @Override
    public void onClick(View row) {
        // The index counts all children of the container, so any other view added there shifts the
        // stored numbers; the third row stores 2.
        int choice = rows.indexOfChild(row);
        Prefs.setInt(key, choice);
        mark(choice);
    }

    private void mark(int choice) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ImageView mark = (ImageView) rows.getChildAt(i).findViewById(R.id.option_mark);
            // Every row is redrawn, so exactly one mark shows when the choice is in range.
            mark.setImageResource(i == choice ? R.drawable.hs : R.drawable.ht);
        }
    }
}
