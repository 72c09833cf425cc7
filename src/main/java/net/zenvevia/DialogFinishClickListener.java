/*
 * Click handler that closes its HomeActivity, whichever view was clicked and wherever it sits.
 */
package net.zenvevia;

import android.view.View;

import com.beltanor.home.HomeActivity;

public class DialogFinishClickListener
  implements View.OnClickListener
{

    final HomeActivity activity;

    public DialogFinishClickListener(HomeActivity mainactivity)
    {
        activity = mainactivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
