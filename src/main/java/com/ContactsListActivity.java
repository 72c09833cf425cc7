/*
 * Turns the ContactPickerActivity base into the record-only picker by attaching its own handlers
 * to the views the base provides. Row taps toggle a contact's tick, the side bar scrolls to a
 * letter, and the search, select-all and save buttons act on the list. The startup loading runs on
 * a background thread with StartupHandler as the activity's handler.
 */
package com;

import android.os.Bundle;

import net.zenvevia.CloseClickListener;
import net.zenvevia.ContactPickerActivity;
import net.zenvevia.ContactsListSelectAllListener;
import net.zenvevia.ItemCheckToggleListener;
import net.zenvevia.SearchTextListener;
import net.zenvevia.SectionScrollListener;
import net.zenvevia.SelectedItemsSaveListener;
import net.zenvevia.StartupHandler;
import net.zenvevia.StartupRunnable;

/**
 * Contact picker of the record-only list: the ticked contacts are saved to ContactsNumberStore.
 */
public class ContactsListActivity extends ContactPickerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the startup thread is started at the end of onCreate, so the handler is
        // already in place when the thread runs.
        handler = new StartupHandler(this);
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));
        getAdapter(this).setOnItemClickListener(new ItemCheckToggleListener(this));
        sideBar.setLetterListener(new SectionScrollListener(this));
        searchButton.setOnClickListener(new SearchTextListener(this));
        selectAllButton.setOnClickListener(new ContactsListSelectAllListener(this));
        saveButton.setOnClickListener(new SelectedItemsSaveListener(this));
        // Started last, after the handler and every listener are set; the loading runs off the
        // main thread.
        new Thread(new StartupRunnable(this)).start();
    }
}
