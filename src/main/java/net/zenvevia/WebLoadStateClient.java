package net.zenvevia;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.SettingsScreen;

/**
 * Switches the settings screen between its progress, error and content views as the WebView load
 * ends.
 */
public class WebLoadStateClient extends WebViewClient {
    final SettingsScreen activity;

    public WebLoadStateClient(SettingsScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Once a page finishes loading, only the content view stays visible. A failed load ends
        // here too; its error view stays until a retry hides it.
        super.onPageFinished(webView, url);
        if (SettingsScreen.getErrorView(this.activity).getVisibility() == View.VISIBLE) {
            return;
        }
        SettingsScreen.getProgressView(this.activity).setVisibility(View.GONE);
        SettingsScreen.getErrorView(this.activity).setVisibility(View.GONE);
        SettingsScreen.getContentView(this.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // This overload is called only on API 23 and later. An error of the page itself (not of
        // a part of it) hides content and progress and shows the error view.
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        if (!webResourceRequest.isForMainFrame()) {
            return;
        }
        SettingsScreen.getContentView(this.activity).setVisibility(View.GONE);
        SettingsScreen.getProgressView(this.activity).setVisibility(View.GONE);
        SettingsScreen.getErrorView(this.activity).setVisibility(View.VISIBLE);
    }
}
