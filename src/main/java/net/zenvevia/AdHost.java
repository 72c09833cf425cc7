/*
 * Builds on BaseAd. onViewReady shows the ad, and trackImpression reports onAdShown and fires the
 * ad data's "imp" URL at most once per instance. trackClick fires "clickTracking" on every call,
 * and finish closes the host activity when one is attached.
 */
package net.zenvevia;

import org.json.JSONObject;

/**
 * A house ad that hosts its own view: it shows once the view is ready, tracks its impression once
 * and its clicks, and finishes its screen.
 */
public abstract class AdHost extends BaseAd {
    private boolean impressionTracked;

    public AdHost(String unitId, JSONObject unitConfig, JSONObject eventData) {
        super(unitId, unitConfig, eventData);
    }

    void finish() {
        if (activity != null) {
            activity.finish();
        }
    }

    /** Tracks the impression the first time; false when it was tracked already. */
    boolean trackImpression() {
        if (impressionTracked) {
            return false;
        }
        impressionTracked = true;
        AdManager.getInstance().trackEvent("onAdShown", getAdInfo());
        // optString gives an empty string for a missing key, so an ad without this URL fires
        // nothing.
        String url = adData.optString("imp");
        if (!url.isEmpty()) {
            fireUrl(url);
        }
        return true;
    }

    void trackClick() {
        String url = adData.optString("clickTracking");
        if (!url.isEmpty()) {
            fireUrl(url);
        }
    }

    void onViewReady() {
        showAd();
    }
}
