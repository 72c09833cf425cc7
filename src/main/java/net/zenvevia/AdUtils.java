/*
 * Static helpers that adapters call with their request config map. Each getter reads one key and
 * casts it, so a missing key gives null and a value of another type throws ClassCastException. The
 * library checks look up an SDK class by name, so an adapter can fail early when that library is
 * absent. The notify and attach helpers post onto the adapter's Handler, so callbacks run on that
 * handler's thread after the current call has returned, never inside it.
 */
package net.zenvevia;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Reads an adapter's config (the map AdManager builds for a request) and posts adapter notices.
 */
public class AdUtils {
    static final String KEY_ADAPTER = "adapterKey";
    static final String KEY_CALLBACK_PARAMS = "callbackParams";
    static final String KEY_TIMEOUT = "timeout";
    static final String KEY_CONTAINER = "container";
    static final String KEY_AD_ID = "adId";
    static final String KEY_AD_TYPE = "adType";
    static final String KEY_AD_SIZE = "adSize";
    /**
     * getTimeout uses this when the timeout key is missing or its value is not a Number; 10000 ms
     * is ten seconds.
     */
    static final long DEFAULT_TIMEOUT_MS = 10000;

    public static String getAdapterKey(Map<String, Object> config) {
        return (String) config.get(KEY_ADAPTER);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> getCallbackParams(Map<String, Object> config) {
        return (Map<String, Object>) config.get(KEY_CALLBACK_PARAMS);
    }

    public static CallbackHolder createCallbackHolder(Map<String, Object> params, Object adapter) {
        return new CallbackHolder(params, adapter);
    }

    /** The request's timeout in ms; DEFAULT_TIMEOUT_MS when the config gives none. */
    public static long getTimeout(Map<String, Object> config) {
        Object timeout = config.get(KEY_TIMEOUT);
        // Any Number type is accepted: an Integer 5000 gives 5000L, while the String "5000" is not
        // a Number and falls back to 10000.
        return timeout instanceof Number ? ((Number) timeout).longValue() : DEFAULT_TIMEOUT_MS;
    }

    public static boolean hasAmazonLibrary() {
        return hasClass("com.amazon.device.ads.AdLayout");
    }

    public static boolean hasAppLovinLibrary() {
        return hasClass("com.applovin.adview.AppLovinAdView");
    }

    public static boolean hasAppnextLibrary() {
        return hasClass("com.appnext.ads.interstitial.Interstitial");
    }

    private static boolean hasClass(String name) {
        try {
            // Class.forName also initialises the class, and Throwable is caught rather than only
            // ClassNotFoundException, so a class that is found but fails to link or initialise
            // also counts as absent.
            Class.forName(name);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** Posts the failure on the handler, so it arrives after the caller's load() has returned. */
    public static <T> void notifyFailed(Handler handler, final AdCallback<T> callback, final T adapter,
            final int code, final String message, final Object cause) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(adapter, code, message, cause);
            }
        });
    }

    public static <T> void notifyShown(Handler handler, final AdCallback<T> callback, final T adapter) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onShown(adapter);
            }
        });
    }

    public static ViewContainer getContainer(Map<String, Object> config) {
        return (ViewContainer) config.get(KEY_CONTAINER);
    }

    public static String getAdId(Map<String, Object> config) {
        return (String) config.get(KEY_AD_ID);
    }

    public static String getAdType(Map<String, Object> config) {
        return (String) config.get(KEY_AD_TYPE);
    }

    /** The ad size as "WxH" in dp. */
    public static String getAdSize(Map<String, Object> config) {
        return (String) config.get(KEY_AD_SIZE);
    }

    /**
     * Posts adding the banner view to the container's view group, or a failure (code 2) when there
     * is none.
     */
    public static void attachView(final AppLogger log, Handler handler, final View view, final BannerAdapter adapter,
            final AdCallback<BannerAdapter> callback, final ViewContainer container) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The container is read when the runnable runs, not when attachView is called; a
                // null container and a container without a view group both take the failure
                // branch.
                ViewGroup parent = container != null ? container.getViewGroup() : null;
                if (parent == null) {
                    log.debug("onFailed parent needed");
                    callback.onFailed(adapter, 2, AdStrings.PARENT_MISSING, AdStrings.PARENT_MISSING);
                } else {
                    parent.addView(view);
                }
            }
        });
    }

    public static EcpmInfo createEcpmInfo() {
        return new EcpmInfo();
    }
}
