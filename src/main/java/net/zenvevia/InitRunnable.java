/*
 * Loads all contacts into the activity's shared list, then posts message 0 so InitHandler can show
 * them.
 */
package net.zenvevia;

import com.recorder.main.ContactsActivity;

public class InitRunnable implements Runnable
{
    final ContactsActivity activity;

    public InitRunnable(ContactsActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        ContactsActivity.setAllItems(ContactUtils.loadContacts());
        // Sent only after setAllItems, so the handler always sees the loaded list.
        ContactsActivity.getHandler(this.activity).sendEmptyMessage(0);
    }
}
