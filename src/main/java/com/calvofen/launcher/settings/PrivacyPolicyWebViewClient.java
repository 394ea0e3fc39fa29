package com.calvofen.launcher.settings;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Reloads a failed page from the cache.
 */
final class PrivacyPolicyWebViewClient extends WebViewClient {
    @Override
    public final void onPageFinished(WebView webView, String url) {
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        webView.getSettings().getCacheMode();
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // On failure with the default cache mode, retry from the cache
        if (webView.getSettings().getCacheMode() == WebSettings.LOAD_DEFAULT) {
            // Once the mode is
            // switched, a second failure no longer matches, so the reload is tried only once.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.loadUrl(failingUrl);
        }
    }
}
