/*
 * Wires the picker views inherited from ContactPickerActivity to their listeners, each of which is
 * given this activity: toolbar back, item toggling, the letter side bar, search, select all and
 * save, plus a layout watcher on the content view. The handler and every listener are in place
 * before InitRunnable is started on a new background thread, which is the last step of onCreate.
 */
package com.recorder.main;

import android.os.Bundle;

import net.zenvevia.ContactPickerActivity;
import net.zenvevia.ContactsSelectAllListener;
import net.zenvevia.InitHandler;
import net.zenvevia.InitRunnable;
import net.zenvevia.ItemToggleListener;
import net.zenvevia.KeyboardVisibilityListener;
import net.zenvevia.LetterScrollListener;
import net.zenvevia.SaveSelectionClickListener;
import net.zenvevia.SearchQueryClickListener;
import net.zenvevia.ToolbarBackListener;

/**
 * Contact picker of the don't-record list: the ticked contacts are saved to BlackNumberStore.
 */
public class ContactsActivity extends ContactPickerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new InitHandler(this);
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
        getAdapter(this).setOnItemClickListener(new ItemToggleListener(this));
        sideBar.setLetterListener(new LetterScrollListener(this));
        searchButton.setOnClickListener(new SearchQueryClickListener(this));
        selectAllButton.setOnClickListener(new ContactsSelectAllListener(this));
        saveButton.setOnClickListener(new SaveSelectionClickListener(this));
        getContentLayout(this).getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
        new Thread(new InitRunnable(this)).start();
    }
}
