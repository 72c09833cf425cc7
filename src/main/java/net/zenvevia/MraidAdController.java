/*
 * Hosts an interstitial HTML ad in a web view and implements the MraidController methods for it.
 * init builds the layout and web view from the ad data. It loads plain markup directly or, for
 * MRAID ads, through the bridge with default orientation properties and an auto-close task. The
 * size, position and orientation getters answer as JSON in dp, and triggerEvent pushes events into
 * the page's script. The state, mraidProperties and closeTask fields are shared with helpers:
 * MraidReadyListener sets the default state and schedules auto-close, and close cancels it.
 * Subclasses supply setupLayout.
 */
package net.zenvevia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MraidAdController extends BaseAd implements MraidController {

    /**
     * Layout holding the wrapped web view, any close button and any overlay video player; created
     * in init.
     */
    protected AdLayout adLayout;
    protected MraidWebView webView;
    /**
     * Set from the ad data's isMraid flag. It chooses between plain loading and the bridge path,
     * and decides whether clicks cancel auto-close.
     */
    protected boolean isMraid;
    /**
     * MRAID state string; init sets it to loading, and later changes go through setState, which
     * also notifies the page.
     */
    private String state;
    /**
     * Auto-close runnable, created only for MRAID ads; package-visible so the click listener can
     * cancel it, and cleared by close.
     */
    AutoCloseRunnable closeTask;

    /**
     * Orientation properties reported to the page; stays null for non-MRAID ads, so
     * getMraidProperties then returns null.
     */
    private JSONObject mraidProperties;

    public MraidAdController(String unitId, JSONObject unitConfig, JSONObject eventData) {
        super(unitId, unitConfig, eventData);
    }

    /**
     * Builds the views and starts loading the markup; call it before load or any bridge getter,
     * since they all read adLayout and webView.
     */
    public void init() {
        adLayout = new AdLayout(contextRef.get());
        isMraid = adData.optBoolean("isMraid", false);
        webView = new MraidWebView(contextRef.get());
        webView.setReadyListener(new MraidReadyListener(this));
        webView.setExternalUrlClickListener(new ExternalUrlClickListener(this));
        // Missing markup falls back to an empty HTML document.
        String markup = adData.optString("markup", "<html/>");

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        // JavaScript stays off unless the ad data turns it on with jsEnabled.
        webView.getSettings().setJavaScriptEnabled(adData.optBoolean("jsEnabled", false));
        webView.getSettings().setLoadWithOverviewMode(true);

        // State is set before loading, so the page sees loading until the ready listener moves it
        // to default.
        state = "loading";
        // Plain ads load as raw HTML against a fixed base URL; MRAID ads go through loadMarkup
        // with this controller attached as the bridge.
        if (!isMraid)
            webView.loadDataWithBaseURL("https://content.acme.example/",
                    markup, "text/html", "utf-8", null);
        else {
            // Defaults allow rotation and force no orientation; setOrientationProperties later
            // overwrites these same keys.
            mraidProperties = new JSONObject();
            try {
                mraidProperties.put("allowOrientationChange", true);
                mraidProperties.put("forceOrientation", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            webView.setMraidController(this);
            webView.loadMarkup(markup);
            // Created here, but only posted once the ready listener fires.
            closeTask = new AutoCloseRunnable(this);
        }

        int screenHeight = AdManager.getInstance().config.getScreenHeight();
        webView.setPadding(0, 0, 0, 0);
        // The web view fills a wrapper sized to the ad's own width and height, and the wrapper
        // becomes the layout's content.
        FrameLayout wrapper = new FrameLayout(contextRef.get());
        webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        wrapper.addView(webView);
        wrapper.setLayoutParams(new FrameLayout.LayoutParams(getAdWidth(), getAdHeight()));

        adLayout.setContent(wrapper);
        setupLayout();
        // Plain ads show at once; MRAID content is shown by the ready listener once the page
        // reports ready.
        if (!isMraid)
            adLayout.showContent();
        // Fits the ad's height to the screen height as a percentage; e.g. a screen height of 1920
        // and an ad height of 480 give 4.0, so the initial scale is 400.
        Double scale = new Double(screenHeight) / new Double(getAdHeight());
        int percent = (int) Math.round(scale * 100.0);
        // With an ad height of zero the division gives infinity, Math.round returns Long.MAX_VALUE
        // and the int cast yields -1, so no scale is set.
        if (percent >= 0)
            webView.setInitialScale(percent);
    }

    @Override
    public void load() {
        showAd();
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public String getMraidProperties() {
        return mraidProperties != null ?
            mraidProperties.toString() : null;
    }

    @Override
    public String getScreenSize() {
        JSONObject json = new JSONObject();
        int width = adLayout.toDp(AdManager.getInstance().config.getScreenWidth());
        int height = adLayout.toDp(AdManager.getInstance().config.getScreenHeight());

        try {
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    @Override
    public void playVideo(Uri url) {
        if (adLayout.getContainer().findViewWithTag("videoPlayer") != null)
            ((ViewGroup) adLayout.getContainer()).removeView(adLayout.getContainer().findViewWithTag("videoPlayer"));

        final VideoPlayerView videoPlayer = new VideoPlayerView();

        // While it plays, the activity can't be closed; completion, error and skip each restore
        // the content and close button, hide the player and make the activity closable again.
        videoPlayer.setReadyCallback(new DisableCloseAction(this));
        videoPlayer.setCompletionCallback(new ShowViewsOnCompleteAction(this, videoPlayer));
        videoPlayer.setErrorCallback(new ShowViewsOnErrorAction(this, videoPlayer));
        videoPlayer.setSkipCallback(new ShowViewsOnSkipAction(this, videoPlayer));
        videoPlayer.setOption("showTimer", true);
        videoPlayer.setOption("skippable", true);
        videoPlayer.setOption("skipAfter", 1);
        videoPlayer.setOption("soundControl", true);
        videoPlayer.setOption("continuous", true);
        videoPlayer.setContext(contextRef.get());
        videoPlayer.getView().setTag("videoPlayer");
        videoPlayer.getView().setBackgroundColor(Color.BLACK);
        videoPlayer.setBackground(new ColorDrawable(Color.BLACK));

        try {
            // The player is added and the content hidden only if play does not throw; on a
            // VideoPlayerException the ad's views stay unchanged.
            videoPlayer.play(url, 0d);
            RelativeLayout.LayoutParams playerLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ((ViewGroup) adLayout.getContainer()).addView(videoPlayer.getView(), playerLayoutParams);
            // Content and close button are hidden rather than removed, so the completion, error
            // and skip callbacks can bring them back.
            adLayout.getContentView().setVisibility(View.INVISIBLE);
            if (adLayout.getCloseButton() != null)
                adLayout.getCloseButton().setVisibility(View.INVISIBLE);
        } catch (VideoPlayerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getCurrentSize() {
        JSONObject json = new JSONObject();

        try {
            int width = adLayout.toDp(adLayout.getContainer().getWidth());
            int height = adLayout.toDp(adLayout.getContainer().getHeight());
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    @Override
    public String getDefaultSize() {
        JSONObject json = new JSONObject();

        try {
            int width = adLayout.toDp(adLayout.getContainer().getWidth());
            int height = adLayout.toDp(adLayout.getContainer().getHeight());
            json.put("width", width);
            json.put("height", height);
            json.put("useCustomClose", false);
            json.put("isModal", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    @Override
    public String getCurrentPosition() {
        JSONObject json = new JSONObject();

        try {
            int x = adLayout.toDp(adLayout.getContainer().getLeft());
            int y = adLayout.toDp(adLayout.getContainer().getTop());
            json.put("x", x);
            json.put("y", y);
            int width = adLayout.toDp(adLayout.getContainer().getWidth());
            int height = adLayout.toDp(adLayout.getContainer().getHeight());
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    @Override
    public String getPosition() {
        JSONObject json = new JSONObject();

        try {
            int x = adLayout.toDp(adLayout.getContentView().getLeft());
            int y = adLayout.toDp(adLayout.getContentView().getTop());
            json.put("x", x);
            json.put("y", y);
            int width = adLayout.toDp(adLayout.getContentView().getWidth());
            int height = adLayout.toDp(adLayout.getContentView().getHeight());
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    @Override
    public String getOrientation() {
        JSONObject json = new JSONObject();
        String orientation = null;

        switch (activity.getCurrentOrientation()) {
            case Configuration.ORIENTATION_PORTRAIT:
                orientation = "portrait";
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                orientation = "landscape";
                break;
        }

        // Counts as locked unless the requested orientation is unspecified or sensor; e.g.
        // NOSENSOR, set when allowOrientationChange is false, reports locked.
        boolean locked = activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED &&
                activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR;

        try {
            json.put("orientation", orientation);
            json.put("locked", locked);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public void setState(String state) {
        this.state = state;
        triggerEvent("stateChange", new JSONArray().put(this.state));
    }

    @Override
    public String getPlacementType() {
        return "interstitial";
    }

    @SuppressWarnings("deprecation")
    @Override
    public void injectEnv() {
        JSONObject json = new JSONObject();
        try {
            json.put("version", "3.0");
            json.put("sdk", "Acme SDK");
            json.put("sdkVersion", "1.4.3");
            String js = "window.MRAID_ENV = " + json.toString() + ";";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                webView.evaluateJavascript(js, new MraidEnvCallback(this));
            else
                webView.loadUrl("javascript:" + js);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOrientationProperties(String properties) {
        try {
            JSONObject json = new JSONObject(properties);
            if (json.has("allowOrientationChange")) {
                boolean allowOrientationChange = json.getBoolean("allowOrientationChange");

                try {
                    mraidProperties.put("allowOrientationChange", allowOrientationChange);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (!allowOrientationChange)
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                else
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

            // Applied after allowOrientationChange, so when both are given this decides the final
            // orientation; e.g. allowOrientationChange false with forceOrientation none ends
            // unspecified, not nosensor.
            if (json.has("forceOrientation")) {
                String forcedOrientation = json.getString("forceOrientation");
                try {
                    mraidProperties.put("forceOrientation", forcedOrientation);

                    switch (forcedOrientation) {
                        case "landscape":
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                            break;
                        case "portrait":
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                            break;
                        // Any other value, including none, leaves the orientation unspecified.
                        default:
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void close() {
        if (activity == null) return;
        if (closeTask != null) {
            webView.removeCallbacks(closeTask);
            // Clearing the field makes a repeated close skip the callback removal.
            closeTask = null;
        }
        adLayout.release();
        webView.getSettings().setJavaScriptEnabled(false);
        activity.finish();
    }

    @Override
    public void openUrl(Uri url) {
        trackClick();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, url));
    }

    @Override
    public Context getContext() {
        return contextRef.get();
    }

    /**
     * Calls mraidController.triggerEvent in the page with the quoted event name and the arguments
     * as an array literal; e.g. setState("default") runs
     * mraidController.triggerEvent("stateChange",["default"]);.
     */
    public void triggerEvent(String event, JSONArray arguments) {
        String js = "mraidController.triggerEvent(\"" + event + "\"," + arguments.toString() + ");";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webView.evaluateJavascript(js, new TriggerEventCallback(this));
        else
            webView.loadUrl("javascript:" + js);
    }

    /**
     * Subclasses arrange adLayout here; init calls it after the content is set and before plain
     * ads are shown.
     */
    public abstract void setupLayout();

    /**
     * Reports onAdShown to the ad manager, then requests the imp tracking URL if there is one;
     * optString returns an empty string when the key is missing.
     */
    protected void trackImpression() {
        String trackingUrl = adData.optString("imp");
        AdManager.getInstance().trackEvent("onAdShown", getAdInfo());
        if (!trackingUrl.isEmpty())
            fireUrl(trackingUrl);
    }

    /**
     * Requests the clickTracking URL when present; openUrl and the external URL click listener
     * both call this.
     */
    protected void trackClick() {
        String trackingUrl = adData.optString("clickTracking");
        if (!trackingUrl.isEmpty())
            fireUrl(trackingUrl);
    }
}
