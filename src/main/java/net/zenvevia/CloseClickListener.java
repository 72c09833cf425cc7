/*
 * Click listener that closes the contacts list activity by calling finish on it, whatever view was
 * clicked.
 */
package net.zenvevia;

import android.view.View;

import com.ContactsListActivity;

public class CloseClickListener implements View.OnClickListener
{
    final ContactsListActivity activity;

    public CloseClickListener(ContactsListActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.finish();
    }
}
