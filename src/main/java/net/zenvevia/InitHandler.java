package net.zenvevia;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.recorder.main.ContactsActivity;

/**
 * Handler that finishes contact loading once InitRunnable has filled the shared item list. It
 * ignores every code but 0.
 */
public class InitHandler extends Handler
{
    final ContactsActivity activity;

    public InitHandler(ContactsActivity activity)
    {
        this.activity = activity;
    }

    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        if (msg.what == 0) {
            // The full list becomes the display list, so no filter applies right after loading.
            // The loading view is hidden only after the list is refreshed.
            ContactsActivity.setDisplayList(this.activity, ContactsActivity.getAllItems());
            ContactsActivity.updateList(this.activity, ContactsActivity.getDisplayList(this.activity));
            ContactsActivity.getLoadingLayout(this.activity).setVisibility(View.GONE);
            ContactsActivity.getListLayout(this.activity).setVisibility(View.VISIBLE);
            ContactsActivity.getButtonBar(this.activity).setVisibility(View.VISIBLE);
        }
    }
}
