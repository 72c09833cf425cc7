/*
 * Click listener that closes the contacts activity by calling finish on it, whatever view was
 * clicked.
 */
package net.zenvevia;

import android.view.View;

import com.recorder.main.ContactsActivity;

public class ToolbarBackListener implements View.OnClickListener
{
    final ContactsActivity activity;

    public ToolbarBackListener(ContactsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.finish();
    }
}
