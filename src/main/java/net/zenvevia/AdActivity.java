/*
 * Takes the ad published in BaseAd.showing, points that ad back at this activity and shows the
 * ad's view as its content. With nothing published, it closes at once.
 */
package net.zenvevia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a house ad (BaseAd.showAd) full screen. Back closes it only while the ad lets it
 * (setClosable), e.g. not while an inline video plays.
 */
public class AdActivity extends Activity {
    private BaseAd ad;
    private boolean closable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = BaseAd.showing;
        if (ad == null) {
            finish();
            return;
        }
        ad.activity = this;
        View view = ad.getView();
        // A view may have only one parent, so it is detached from any earlier layout before
        // setContentView.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        setContentView(view);
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public int getCurrentOrientation() {
        return getResources().getConfiguration().orientation;
    }

    @Override
    public void onBackPressed() {
        if (closable) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the links only if they still point to this activity and this ad, so a later
        // screen that took over the ad keeps them.
        if (ad != null && ad.activity == this) {
            ad.activity = null;
            if (BaseAd.showing == ad) {
                BaseAd.showing = null;
            }
        }
        super.onDestroy();
    }
}
