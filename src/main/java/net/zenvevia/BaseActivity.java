/*
 * Parent activity whose setupToolbar installs a given Toolbar as the support action bar;
 * subclasses call it after they find their toolbar view.
 */
package net.zenvevia;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * Base of the app's AppCompat screens; each shows its own Toolbar as the action bar.
 */
public class BaseActivity extends AppCompatActivity {
    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
