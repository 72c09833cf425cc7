/*
 * Abstract base that each network's banner adapter extends: load requests an ad and reports
 * through the callback, getView returns the view to place, and resume, pause and destroy follow
 * the host's lifecycle.
 */
package net.zenvevia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Map;

/**
 * An ad network's banner behind AdManager. Notices are posted on the main looper through handler.
 */
public abstract class BannerAdapter {
    String adapterKey;
    /**
     * Bound to the main looper, so anything posted through it, such as AdUtils.notifyFailed, runs
     * on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    public abstract View getView();

    public abstract void destroy();

    public abstract void load(Context context, Map<String, Object> config, AdCallback<BannerAdapter> callback);

    public abstract void resume();

    public abstract void pause();
}
