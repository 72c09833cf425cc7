/*
 * Item click listener for the contacts list: it flips the enabled flag of the tapped entry in the
 * display list. It then refreshes the list so the new state shows.
 */
package net.zenvevia;

import android.view.View;

import com.ContactsListActivity;

public class ItemCheckToggleListener implements OnItemClickListener
{
    final ContactsListActivity activity;

    public ItemCheckToggleListener(ContactsListActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(View view, int position)
    {
        ContactsListActivity.getDisplayList(this.activity).get(position).setEnabled(
                        !ContactsListActivity.getDisplayList(this.activity).get(position).isEnabled());

        ContactsListActivity.updateList(this.activity, ContactsListActivity.getDisplayList(this.activity));
    }
}
