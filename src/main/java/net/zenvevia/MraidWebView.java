/*
 * Page events go through MraidWebClient, which reads the listener, controller and ready fields
 * kept here. setMraidController must run before loadMarkup: it registers the bridge under the name
 * the script reads, and the ready callback fires only when a controller is present. loadMarkup
 * puts the script first, so window.mraid exists before the ad's own scripts run.
 */
package net.zenvevia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView of a house ad. With an MRAID controller it loads the markup after a small mraid
 * script (window.mraid over the "mraidHost" bridge, and mraidController.triggerEvent for the
 * controller's events), and tells the ready listener once the page has loaded. Links the user
 * follows go to the URL click listener.
 */
public class MraidWebView extends WebView {
    /**
     * Base URL for the loaded markup, against which relative links and the page origin resolve.
     */
    static final String BASE_URL = "https://content.acme.example/";
    /**
     * The script maps mraid calls onto the host bridge and parses JSON answers with j, which gives
     * null when the host returns nothing. Listeners are kept per event in l; triggerEvent copies
     * the list before calling, so a listener that removes itself doesn't upset the loop.
     * removeEventListener without a function clears the whole event. isViewable is true only in
     * the default state, and getMaxSize is answered with the current size.
     */
    private static final String MRAID_JS = "(function(){var h=window.mraidHost,l={};"
            + "function j(s){return s?JSON.parse(s):null;}"
            + "window.mraidController={triggerEvent:function(e,a){(l[e]||[]).slice().forEach(function(f){f.apply(null,a);});}};"
            + "window.mraid={getVersion:function(){return '3.0';},"
            + "getState:function(){return h.getState();},"
            + "getPlacementType:function(){return h.getPlacementType();},"
            + "isViewable:function(){return h.getState()=='default';},"
            + "addEventListener:function(e,f){(l[e]=l[e]||[]).push(f);},"
            + "removeEventListener:function(e,f){l[e]=f?(l[e]||[]).filter(function(g){return g!==f;}):[];},"
            + "close:function(){h.close();},"
            + "open:function(u){h.open(u);},"
            + "playVideo:function(u){h.playVideo(u);},"
            + "getScreenSize:function(){return j(h.getScreenSize());},"
            + "getMaxSize:function(){return j(h.getCurrentSize());},"
            + "getExpandProperties:function(){return j(h.getDefaultSize());},"
            + "getCurrentPosition:function(){return j(h.getCurrentPosition());},"
            + "getDefaultPosition:function(){return j(h.getPosition());},"
            + "getCurrentAppOrientation:function(){return j(h.getOrientation());},"
            + "getOrientationProperties:function(){return j(h.getMraidProperties());},"
            + "setOrientationProperties:function(p){h.setOrientationProperties(JSON.stringify(p));}};})();";

    ReadyListener readyListener;
    UrlClickListener urlClickListener;
    MraidController controller;
    /**
     * Set by MraidWebClient on the first finished load with a controller; nothing here resets it,
     * so a second loadMarkup neither injects nor notifies again.
     */
    boolean ready;

    public MraidWebView(Context context) {
        super(context);
        // The client keeps a reference back to this view to reach the fields below.
        setWebViewClient(new MraidWebClient(this));
    }

    public void setReadyListener(ReadyListener listener) {
        readyListener = listener;
    }

    public void setExternalUrlClickListener(UrlClickListener listener) {
        urlClickListener = listener;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void setMraidController(MraidController controller) {
        this.controller = controller;
        // An injected object shows up in JavaScript only from the next page load, so this has to
        // come before loadMarkup.
        addJavascriptInterface(new MraidBridge(controller), "mraidHost");
    }

    public void loadMarkup(String html) {
        // The markup follows the script element, so "<p>ad</p>" is loaded as the script tag and
        // then that paragraph; no history URL is given.
        loadDataWithBaseURL(BASE_URL, "<script>" + MRAID_JS + "</script>" + html, "text/html", "utf-8", null);
    }
}
