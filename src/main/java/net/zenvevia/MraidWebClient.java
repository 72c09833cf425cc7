/*
 * Reads and writes MraidWebView's package-private fields directly; the ready flag it sets there
 * keeps later page loads from injecting again.
 */
package net.zenvevia;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * MraidWebView's page events: once an MRAID page has loaded it gets the environment and the ready
 * listener is told (once); links the user follows go to the URL click listener.
 */
class MraidWebClient extends WebViewClient {
    final MraidWebView owner;

    MraidWebClient(MraidWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A page that loads before a controller is set doesn't use up the one-time ready step; the
        // flag is set before the callbacks, so they can't run twice.
        if (owner.controller != null && !owner.ready) {
            owner.ready = true;
            owner.controller.injectEnv();
            if (owner.readyListener != null) {
                owner.readyListener.onReady();
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (owner.urlClickListener != null) {
            owner.urlClickListener.onUrlClick(url);
        }
        // Returning true keeps every navigation out of this WebView, even with no listener set, so
        // the ad page itself is never replaced.
        return true;
    }
}
