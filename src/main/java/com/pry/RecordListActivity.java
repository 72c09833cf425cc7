/*
 * Fills NumberListActivity's list with the numbers kept in ContactsNumberStore, and deletes a
 * number from that same store when the list removes it. The title and the screen used to add
 * numbers are handed to the base class once, in onCreate.
 */
package com.pry;

import android.os.Bundle;

import beltanor.call.recorder.R;

import com.ContactsListActivity;

import net.zenvevia.ConfigPayload;
import net.zenvevia.ContactsNumberStore;
import net.zenvevia.NumberListActivity;

import java.util.List;

/**
 * The record-only list (ContactsNumberStore); numbers are added through ContactsListActivity.
 */
public class RecordListActivity extends NumberListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(R.string.settings_record_list, ContactsListActivity.class);
    }

    @Override
    protected List<ConfigPayload> loadNumbers() {
        return ContactsNumberStore.getInstance(this).getAllContactsNumbers();
    }

    @Override
    protected void removeNumber(ConfigPayload number) {
        ContactsNumberStore.getInstance(this).deleteContactsNumber(number);
    }
}
