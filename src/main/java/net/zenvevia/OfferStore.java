/*
 * A process-wide singleton over a private SharedPreferences file, with offer ids as keys and
 * OfferInfo JSON as values. Every lookup parses all stored entries again; there is no in-memory
 * cache, so the cost grows with the number of offers. save overwrites the entry with the same id,
 * and nothing here deletes one.
 */
package net.zenvevia;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The offers on this device, kept locally as JSON by offer id, looked up by package or status.
 */
public class OfferStore {
    /**
     * Created on the first getInstance; later calls ignore their context.
     */
    private static OfferStore instance;
    private final SharedPreferences prefs;

    public static synchronized OfferStore getInstance(Context context) {
        if (instance == null) {
            instance = new OfferStore(context);
        }
        return instance;
    }

    private OfferStore(Context context) {
        // The application context is used, so the singleton doesn't hold on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("install_offers", Context.MODE_PRIVATE);
    }

    /** Null when no offer is for the package. */
    public synchronized OfferInfo findByPackage(String packageName) {
        // getAll has no set order, so when two offers share a package either one may be returned.
        for (Object json : prefs.getAll().values()) {
            // Every value is cast to String, so the file must hold only the strings save writes.
            OfferInfo offer = JsonUtils.fromJson((String) json, OfferInfo.class);
            if (offer.getPackageName().equals(packageName)) {
                return offer;
            }
        }
        return null;
    }

    public Map<String, OfferInfo> getPendingOffers() {
        return byStatus(OfferInfo.STATUS_PENDING);
    }

    public Map<String, OfferInfo> getClickedOffers() {
        return byStatus(OfferInfo.STATUS_CLICKED);
    }

    public Map<String, OfferInfo> getDownloadedOffers() {
        return byStatus(OfferInfo.STATUS_DOWNLOADED);
    }

    public synchronized void save(OfferInfo offer) {
        // apply writes to disk later but updates the in-memory map at once, so the next lookup
        // already sees the offer.
        prefs.edit().putString(offer.getOfferId(), JsonUtils.toJson(offer)).apply();
    }

    /**
     * Returns a new map keyed by offer id, empty rather than null when nothing matches; offers A
     * pending and B clicked give just A for STATUS_PENDING.
     */
    private synchronized Map<String, OfferInfo> byStatus(int status) {
        Map<String, OfferInfo> offers = new HashMap<>();
        for (Object json : prefs.getAll().values()) {
            OfferInfo offer = JsonUtils.fromJson((String) json, OfferInfo.class);
            if (offer.getStatus() == status) {
                offers.put(offer.getOfferId(), offer);
            }
        }
        return offers;
    }
}
