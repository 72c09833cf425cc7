/*
 * Click listener that adds each enabled display-list entry to the contacts number store, then
 * closes the contacts list activity.
 */
package net.zenvevia;

import android.view.View;

import com.ContactsListActivity;

public class SelectedItemsSaveListener implements View.OnClickListener
{
    final ContactsListActivity activity;

    public SelectedItemsSaveListener(ContactsListActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        for (ConfigPayload item : ContactsListActivity.getDisplayList(this.activity)) {
            if (item.isEnabled()) {
                ContactsNumberStore.getInstance(this.activity.getBaseContext()).addContactsNumber(item);
            }
        }

        // Finishing comes after the loop, so every enabled entry is stored before the activity
        // closes.
        this.activity.finish();
    }
}
