package net.zenvevia;

import android.view.View;

import com.beltanor.home.HomeActivity;

public class DialogFinishClickListener
  implements View.OnClickListener
{

    final HomeActivity dialog;

    public DialogFinishClickListener(HomeActivity mainactivity)
    {
        dialog = mainactivity;
    }

    public void onClick(View view)
    {
        dialog.finish();
    }
}
