/*
 * Click handler for the select-all control of ContactsListActivity: it reads and flips the checked
 * state of the displayed items through the activity's static accessors, then asks the activity to
 * redraw with that same list.
 */
package net.zenvevia;

import android.view.View;

import com.ContactsListActivity;

public class ContactsListSelectAllListener implements View.OnClickListener
{
    final ContactsListActivity activity;

    public ContactsListSelectAllListener(ContactsListActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Works as a toggle: if every item is checked all are unchecked, otherwise all are checked,
     * including ones already checked. Then redraws once.
     */
    public void onClick(View view)
    {
        // The check runs once, before any item changes, so a partly checked list always ends fully
        // checked.
        if (ContactsListActivity.isAllDisplayedChecked(this.activity)) {
            for (ConfigPayload item : ContactsListActivity.getDisplayList(this.activity)) {
                item.setEnabled(false);
            }
        } else {
            for (ConfigPayload item : ContactsListActivity.getDisplayList(this.activity)) {
                item.setEnabled(true);
            }
        }

        ContactsListActivity.updateList(this.activity, ContactsListActivity.getDisplayList(this.activity));
    }
}
