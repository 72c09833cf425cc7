package net.zenvevia;

import com.ContactsListActivity;

/**
 * Loads all contacts into the list activity's shared item list, then posts message 0 to its
 * handler.
 */
public class StartupRunnable implements Runnable
{
    final ContactsListActivity activity;

    public StartupRunnable(ContactsListActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        ContactsListActivity.setAllItems(ContactUtils.loadContacts());
        // The message is sent after setAllItems, so the handler reads the loaded list.
        ContactsListActivity.getHandler(this.activity).sendEmptyMessage(0);
    }
}
