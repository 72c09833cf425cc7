/*
 * Click handler that closes its ChoiceActivity, whichever view triggers it.
 */
package net.zenvevia;

import android.view.View;

import com.ChoiceActivity;

public class WindowFinishClickListener
  implements View.OnClickListener
{

    final ChoiceActivity host;

    public WindowFinishClickListener(ChoiceActivity activity)
    {
        host = activity;
    }

    public void onClick(View view)
    {
        host.finish();
    }
}
