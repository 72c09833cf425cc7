/*
 * Binds the generic NumberListActivity to the don't-record store. The base shows the list under
 * the black-list title with ContactsActivity as the screen for adding numbers, and calls back here
 * to load all numbers and to delete one.
 */
package com.blacklist.ui;

import android.os.Bundle;

import beltanor.call.recorder.R;

import com.recorder.main.ContactsActivity;

import net.zenvevia.BlackNumberStore;
import net.zenvevia.ConfigPayload;
import net.zenvevia.NumberListActivity;

import java.util.List;

/**
 * The don't-record list (BlackNumberStore); numbers are added through ContactsActivity.
 */
public class BlackListActivity extends NumberListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(R.string.settings_black_list, ContactsActivity.class);
    }

    @Override
    protected List<ConfigPayload> loadNumbers() {
        return BlackNumberStore.getInstance(this).getAllBlackNumbers();
    }

    @Override
    protected void removeNumber(ConfigPayload number) {
        BlackNumberStore.getInstance(this).deleteBlackNumber(number);
    }
}
