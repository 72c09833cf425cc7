/*
 * Handles URL clicks from the MRAID web view by tracking the click and opening the URL externally.
 */
package net.zenvevia;

import android.util.Patterns;

class ExternalUrlClickListener implements UrlClickListener {
    final MraidAdController owner;

    ExternalUrlClickListener (MraidAdController owner) {
        this.owner = owner;
    }



    @Override
    public void onUrlClick(String url) {
        // For MRAID ads, a click on a web URL cancels the pending auto-close, so the ad stays
        // open.
        if (owner.isMraid && Patterns.WEB_URL.matcher(url).matches())
            owner.webView.removeCallbacks(owner.closeTask);
        owner.trackClick();
        owner.openExternalUrl(url);
    }
}
