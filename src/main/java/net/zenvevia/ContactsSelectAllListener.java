/*
 * Click handler for the select-all control of ContactsActivity: it reads and flips the checked
 * state of the displayed items through the activity's static accessors, then asks the activity to
 * redraw with that same list.
 */
package net.zenvevia;

import android.view.View;

import com.recorder.main.ContactsActivity;

public class ContactsSelectAllListener implements View.OnClickListener
{
    final ContactsActivity activity;

    public ContactsSelectAllListener(ContactsActivity activity)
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
        if (ContactsActivity.isAllDisplayedChecked(this.activity)) {
            for (ConfigPayload item : ContactsActivity.getDisplayList(this.activity)) {
                item.setEnabled(false);
            }
        } else {
            for (ConfigPayload item : ContactsActivity.getDisplayList(this.activity)) {
                item.setEnabled(true);
            }
        }

        ContactsActivity.updateList(this.activity, ContactsActivity.getDisplayList(this.activity));
    }
}
