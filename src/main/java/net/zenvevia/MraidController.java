/*
 * Implemented by the ad that hosts an MRAID page. MraidBridge calls its getters and commands, and
 * MraidWebClient calls injectEnv once the page has loaded.
 */
package net.zenvevia;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

/**
 * What an MRAID page asks of its ad (through MraidWebView's bridge): sizes and positions in dp as
 * JSON, the state, orientation and placement, and the commands close, open and playVideo.
 */
public interface MraidController {
    WebView getWebView();

    /**
     * Backs the page's getOrientationProperties.
     */
    String getMraidProperties();

    String getScreenSize();

    void playVideo(Uri url);

    String getCurrentSize();

    String getDefaultSize();

    String getCurrentPosition();

    String getPosition();

    /**
     * Backs the page's getCurrentAppOrientation.
     */
    String getOrientation();

    String getState();

    void setState(String state);

    String getPlacementType();

    /**
     * Called once by MraidWebClient, after the first page load that has a controller.
     */
    void injectEnv();

    void setOrientationProperties(String properties);

    void close();

    void openUrl(Uri url);

    Context getContext();
}
