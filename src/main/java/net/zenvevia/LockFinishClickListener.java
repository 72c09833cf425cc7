/*
 * Click handler that closes its LockActivity whenever the clicked view fires.
 */
package net.zenvevia;

import android.view.View;

import com.LockActivity;

public class LockFinishClickListener
  implements View.OnClickListener
{

    final LockActivity activity;

    public LockFinishClickListener(LockActivity lockactivity)
    {
        activity = lockactivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
