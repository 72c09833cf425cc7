/*
 * A lazily made singleton that holds the screen figures of the application context and a map from
 * each slot to the adapter whose ad has loaded. loadAd first drops and destroys the slot's old
 * adapter. It then either reports CODE_NO_ADAPTER through AdUtils, or builds a config map for
 * AmazonBannerAdapter and loads it. The load uses an AdSlotCallback that fills or empties
 * readyAdapters as the ad loads, fails or closes.
 */
package net.zenvevia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.analytics.Analytics;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's ad API: loads the ad of a slot into the request's container and reports the result to
 * an ObjectCallback. The record-detail slot is served by AmazonBannerAdapter; a slot no adapter
 * serves fails with CODE_NO_ADAPTER. Results arrive on the main looper.
 */
public class AdManager {
    static final int CODE_NO_ADAPTER = 4;

    private static AdManager instance;

    public final AdConfig config;
    /**
     * AdSlotCallback puts an entry here on load and removes it on close; loadAd removes it before
     * a new request.
     */
    final Map<String, BannerAdapter> readyAdapters = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs once, when the first getInstance call creates the singleton.
     */
    private AdManager(Context context) {
        config = new AdConfig(context);
        AppnextInitializer.init(context);
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton never holds the caller's activity.
            instance = new AdManager(context.getApplicationContext());
        }
        return instance;
    }

    public static AdManager getInstance() {
        return getInstance(AppContextHolder.getContext());
    }

    public void loadAd(Context context, AdRequest request, ObjectCallback callback) {
        // A new request for the slot replaces the ad it already holds.
        BannerAdapter previous = readyAdapters.remove(request.slot);
        if (previous != null) {
            previous.destroy();
        }
        AdSlotCallback slotCallback = new AdSlotCallback(this, new ResultInfo(request.slot), callback);
        if (!JsonUtils.matches(request.slot, StringConstants.AD_SLOT_RECORD_DETAIL)) {
            AdUtils.notifyFailed(handler, slotCallback, null, CODE_NO_ADAPTER, "no adapter for " + request.slot, null);
            return;
        }
        Map<String, Object> callbackParams = new HashMap<>();
        callbackParams.put("slot", request.slot);
        Map<String, Object> adapterConfig = new HashMap<>();
        adapterConfig.put(AdUtils.KEY_ADAPTER, "amazon_banner");
        adapterConfig.put(AdUtils.KEY_CALLBACK_PARAMS, callbackParams);
        adapterConfig.put(AdUtils.KEY_CONTAINER, new ViewContainer(request.container));
        // The size is given as width "x" height in dp; for example, a 280 by 250 request becomes
        // "280x250".
        adapterConfig.put(AdUtils.KEY_AD_SIZE, request.widthDp + "x" + request.heightDp);
        new AmazonBannerAdapter().load(context, adapterConfig, slotCallback);
    }

    /** True once an ad for the slot has loaded (and has not been closed). */
    public boolean isAdReady(String slot) {
        return readyAdapters.containsKey(slot);
    }

    public void trackEvent(String event, JSONObject info) {
        Analytics.logEvent(event, String.valueOf(info), null);
    }
}
