/*
 * Base for per-network interstitials: subclasses implement load, show and destroy, and load
 * reports back through an AdCallback typed to this adapter.
 */
package net.zenvevia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * An ad network's full-screen interstitial: load() it, then show() it once loaded. Notices are
 * posted on the main looper through handler; ecpmInfo holds the loaded ad's eCPM where the
 * network gives one.
 */
public abstract class InterstitialAdapter {
    String adapterKey;
    /**
     * Built on the main looper, so posted work runs on the UI thread whatever thread the network
     * answers on.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    EcpmInfo ecpmInfo;

    public abstract void show();

    public abstract void destroy();

    public abstract void load(Context context, Map<String, Object> config, AdCallback<InterstitialAdapter> callback);
}
