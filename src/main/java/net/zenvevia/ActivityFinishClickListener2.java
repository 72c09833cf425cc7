package net.zenvevia;

import android.view.View;

import com.ThemeChooserActivity;

public class ActivityFinishClickListener2
  implements View.OnClickListener
{

    final ThemeChooserActivity activity;

    public ActivityFinishClickListener2(ThemeChooserActivity chooseridattach)
    {
        activity = chooseridattach;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
