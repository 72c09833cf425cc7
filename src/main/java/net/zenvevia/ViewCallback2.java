package net.zenvevia;

import android.view.View;

/**
 * Receives the ad's View; the implementer decides what to do with it.
 */
interface ViewCallback2 {
    void onView(View adView);
}
