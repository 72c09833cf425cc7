/*
 * Click listener that saves every enabled entry of the display list to the block number store,
 * then closes the contacts screen.
 */
package net.zenvevia;

import android.view.View;

import com.recorder.main.ContactsActivity;

public class SaveSelectionClickListener implements View.OnClickListener
{
    final ContactsActivity activity;

    public SaveSelectionClickListener(ContactsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        for (ConfigPayload item : ContactsActivity.getDisplayList(this.activity)) {
            if (item.isEnabled()) {
                BlackNumberStore.getInstance(this.activity.getBaseContext()).addBlackNumber(item);
            }
        }
        // The activity finishes after the loop, so every enabled entry has been added before it
        // closes.
        this.activity.finish();
    }
}
