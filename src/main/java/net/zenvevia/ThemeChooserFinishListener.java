/*
 * A click listener that finishes the ThemeChooserActivity it was given, whichever view was
 * clicked.
 */
package net.zenvevia;

import android.view.View;

import com.ThemeChooserActivity;

public class ThemeChooserFinishListener
  implements View.OnClickListener
{

    final ThemeChooserActivity activity;

    public ThemeChooserFinishListener(ThemeChooserActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
