/*
 * Loads a page bundled with the app into a WebView and switches between three views: progress
 * while loading, the page itself, and an error view. WebLoadStateClient receives the load events
 * and reaches the views through the static getters. The retry button calls retryLoading through
 * RetryClickListener.
 */
package com;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import beltanor.call.recorder.R;

import net.zenvevia.ActivityCloseListener;
import net.zenvevia.BaseActivity;
import net.zenvevia.RetryClickListener;
import net.zenvevia.WebLoadStateClient;

/**
 * The help page: shows the page that ships with the app in a WebView, with a progress view while
 * it loads and an error view with a retry button when it fails.
 */
public class SettingsScreen extends BaseActivity {
    static final String PAGE_URL = "file:///android_asset/help.html";

    private View progressView;
    private View errorView;
    private View contentView;

    public static View getProgressView(SettingsScreen activity) {
        return activity.progressView;
    }

    public static View getErrorView(SettingsScreen activity) {
        return activity.errorView;
    }

    public static View getContentView(SettingsScreen activity) {
        return activity.contentView;
    }

    /**
     * Hides the error view, shows progress and reloads the current page; which view shows next is
     * again decided by the load events.
     */
    public static void retryLoading(SettingsScreen activity) {
        activity.errorView.setVisibility(View.GONE);
        activity.progressView.setVisibility(View.VISIBLE);
        ((WebView) activity.contentView).reload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.da);
        toolbar.setTitle(getString(R.string.help_title));
        toolbar.setNavigationIcon(R.drawable.h4);
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new ActivityCloseListener(this));
        progressView = findViewById(R.id.help_progress);
        errorView = findViewById(R.id.help_error);
        contentView = findViewById(R.id.help_content);
        findViewById(R.id.help_retry).setOnClickListener(new RetryClickListener(this));
        WebView webView = (WebView) contentView;
        // The client is set before loadUrl so that the events of the very first load are already
        // seen.
        webView.setWebViewClient(new WebLoadStateClient(this));
        webView.loadUrl(PAGE_URL);
    }
}
