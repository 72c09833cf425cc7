/*
 * Item click listener for the contacts screen: it flips the enabled flag of the tapped
 * display-list entry. It then refreshes the list so the new state shows.
 */
package net.zenvevia;

import android.view.View;

import com.recorder.main.ContactsActivity;

public class ItemToggleListener implements OnItemClickListener
{
    final ContactsActivity activity;

    public ItemToggleListener(ContactsActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(View view, int position)
    {
        ContactsActivity.getDisplayList(this.activity).get(position).setEnabled(
                        !ContactsActivity.getDisplayList(this.activity).get(position).isEnabled());

        ContactsActivity.updateList(this.activity, ContactsActivity.getDisplayList(this.activity));
    }
}
