/*
 * Base class for house ads. The constructor keeps the application context weakly, subclasses
 * implement load and getView, and showAd puts the ad in the static showing field before it starts
 * AdActivity, which reads it. Width and height fall back to the screen size from AdManager's
 * config when the JSON lacks them. Tracking URLs run on TaskExecutor's executor, and links open in
 * a new task from whichever context is available.
 */
package net.zenvevia;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * A house ad: its JSON (adData) and event info, shown full screen in AdActivity. Subclasses load
 * it and give its view; completionTask, errorTask and clickTask are the owner's hooks.
 */
public abstract class BaseAd {
    /** The ad AdActivity shows next. */
    static BaseAd showing;

    final String unitId;
    JSONObject adData;
    final JSONObject eventData;
    WeakReference<Context> contextRef;
    AdActivity activity;
    Task completionTask;
    Task errorTask;
    Task clickTask;

    public BaseAd(String unitId, JSONObject unitConfig, JSONObject eventData) {
        this.unitId = unitId;
        this.adData = unitConfig;
        this.eventData = eventData;
        // showAd and openExternalUrl read this reference back whenever they need a context.
        this.contextRef = new WeakReference<>(AppContextHolder.getContext());
    }

    public abstract void load();

    /** The ad's view, put on AdActivity's screen. */
    abstract View getView();

    void showAd() {
        Context context = contextRef.get();
        // Set before startActivity, so the field already holds this ad when AdActivity starts and
        // reads it.
        showing = this;
        // FLAG_ACTIVITY_NEW_TASK is required because this context is the application context, not
        // an activity.
        context.startActivity(new Intent(context, AdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    void reportFailure() {
        AppLogger.log("ad " + unitId + " failed");
        if (errorTask != null) {
            errorTask.run();
        }
    }

    /** The ad's width in px: its "width", else the screen's. */
    int getAdWidth() {
        // optInt returns the fallback when the key is absent or cannot be read as a number;
        // {"width":300} gives 300, and {} gives the screen width.
        return adData.optInt("width", AdManager.getInstance().config.getScreenWidth());
    }

    /** The ad's height in px: its "height", else the screen's. */
    int getAdHeight() {
        return adData.optInt("height", AdManager.getInstance().config.getScreenHeight());
    }

    JSONObject getAdInfo() {
        return eventData;
    }

    /** Calls a tracking URL in the background; the answer is dropped. */
    void fireUrl(String url) {
        TaskExecutor.executor.execute(new UrlSource(null, url));
    }

    void openExternalUrl(String url) {
        // Uses the AdActivity showing the ad when there is one, otherwise the stored context; the
        // new-task flag covers the second case.
        Context context = activity != null ? activity : contextRef.get();
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
