/*
 * A Handler bound to the looper of the thread that creates it, and it acts only on message what 0.
 * For that message it copies all items into the display list, rebinds the list, hides the loading
 * layout and shows the list and button bar. Any other code goes to the base handler and has no
 * further effect.
 */
package net.zenvevia;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ContactsListActivity;

/**
 * ContactsListActivity's twin of InitHandler: message 0 from StartupRunnable shows the loaded
 * contacts in place of the loading view.
 */
public class StartupHandler extends Handler {
    final ContactsListActivity activity;

    public StartupHandler(ContactsListActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // The display list must be set before updateList reads it back on the next line.
            ContactsListActivity.setDisplayList(this.activity, ContactsListActivity.getAllItems());
            ContactsListActivity.updateList(this.activity, ContactsListActivity.getDisplayList(this.activity));
            ContactsListActivity.getLoadingLayout(this.activity).setVisibility(View.GONE);
            ContactsListActivity.getListLayout(this.activity).setVisibility(View.VISIBLE);
            ContactsListActivity.getButtonBar(this.activity).setVisibility(View.VISIBLE);
        }
    }
}
