/*
 * Each public method is exposed to page JavaScript and forwards to the one MraidController.
 * Getters call the controller directly on the WebView's bridge thread, not the main thread, and
 * return its string unchanged. Commands are wrapped in an MraidCommand and posted to a main-looper
 * Handler instead, so they return to the page before the controller acts, and they run in the
 * order posted.
 */
package net.zenvevia;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The "mraidHost" object of an MRAID page. Queries are answered at once; commands (close, open,
 * playVideo, setOrientationProperties) run on the main thread as MraidCommands.
 */
class MraidBridge {
    final MraidController controller;
    /**
     * Bound to the main looper, so posted commands run on the UI thread whatever thread the page's
     * call arrived on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    MraidBridge(MraidController controller) {
        this.controller = controller;
    }

    /**
     * Without this annotation the method is hidden from page JavaScript on API 17 and up.
     */
    @JavascriptInterface
    public String getState() {
        // Runs on the bridge thread, so the controller's getters are called off the main thread.
        return controller.getState();
    }

    @JavascriptInterface
    public String getPlacementType() {
        return controller.getPlacementType();
    }

    @JavascriptInterface
    public String getScreenSize() {
        return controller.getScreenSize();
    }

    @JavascriptInterface
    public String getCurrentSize() {
        return controller.getCurrentSize();
    }

    @JavascriptInterface
    public String getDefaultSize() {
        // Backs the page's getExpandProperties in the script.
        return controller.getDefaultSize();
    }

    @JavascriptInterface
    public String getCurrentPosition() {
        return controller.getCurrentPosition();
    }

    /**
     * Backs the page's getDefaultPosition; getCurrentPosition above backs the current one.
     */
    @JavascriptInterface
    public String getPosition() {
        return controller.getPosition();
    }

    @JavascriptInterface
    public String getOrientation() {
        return controller.getOrientation();
    }

    @JavascriptInterface
    public String getMraidProperties() {
        return controller.getMraidProperties();
    }

    @JavascriptInterface
    public void close() {
        // CLOSE has no argument, and MraidCommand does not read one for it.
        handler.post(new MraidCommand(controller, MraidCommand.CLOSE, null));
    }

    @JavascriptInterface
    public void open(String url) {
        // The url stays a plain string here; it becomes a Uri only when the command runs.
        handler.post(new MraidCommand(controller, MraidCommand.OPEN, url));
    }

    @JavascriptInterface
    public void playVideo(String url) {
        handler.post(new MraidCommand(controller, MraidCommand.PLAY_VIDEO, url));
    }

    @JavascriptInterface
    public void setOrientationProperties(String properties) {
        // The script has already turned the page's object into a JSON string.
        handler.post(new MraidCommand(controller, MraidCommand.ORIENTATION, properties));
    }
}
