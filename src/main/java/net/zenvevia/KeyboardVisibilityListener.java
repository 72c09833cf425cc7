/*
 * Layout listener that guesses whether the soft keyboard is open by comparing the visible window
 * frame with the root view height. It hides the side bar while the keyboard covers the screen.
 */
package net.zenvevia;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.recorder.main.ContactsActivity;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final ContactsActivity activity;

    public KeyboardVisibilityListener(ContactsActivity activity)
    {
        this.activity = activity;
    }

    public void onGlobalLayout()
    {
        Rect outRect = new Rect();

        ContactsActivity.getContentLayout(this.activity).getWindowVisibleDisplayFrame(outRect);

        int rootHeight = ContactsActivity.getContentLayout(this.activity).getRootView().getHeight();

        // With a root height of 2000 and a visible bottom of 1200, the difference of 800 exceeds
        // 300, so the side bar is hidden.
        int heightDiff = rootHeight - outRect.bottom;

        // More than 15% of the screen covered means the soft keyboard is open.
        if (heightDiff > rootHeight * 0.15d) {
            ContactsActivity.getSideBar(this.activity).setVisibility(View.GONE);
        } else {
            ContactsActivity.getSideBar(this.activity).setVisibility(View.VISIBLE);
        }
    }
}
