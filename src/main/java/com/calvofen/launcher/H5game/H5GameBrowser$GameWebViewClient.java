/*
 * Routes the game WebView's page events into the owning H5GameBrowser. Requests pass through its
 * whitelist check, and each loaded resource URL can close the loading dialog. Each page start
 * resets the loaded flag and shows that dialog, and load errors replace the page body with a
 * failure message.
 */
package com.calvofen.launcher.H5game;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class H5GameBrowser$GameWebViewClient extends WebViewClient {
    final H5GameBrowser outer;
    
    public H5GameBrowser$GameWebViewClient(H5GameBrowser h5GameBrowser) {
        outer = h5GameBrowser;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest webResourceRequest) {
        if (H5GameBrowser.isUrlAllowed(this.outer, webResourceRequest)) {
            return super.shouldInterceptRequest(view, webResourceRequest);
        }
        // A blocked request gets a response with no MIME type, encoding or data, so nothing loads
        // for it.
        return new WebResourceResponse(null, null, null);
    }

    @Override
    public final void onLoadResource(final WebView webView, final String resource) {
        super.onLoadResource(webView, resource);
        H5GameBrowser.checkFinishResource(this.outer, resource);
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        // Resetting first lets a later matching resource close the dialog that is shown next.
        H5GameBrowser.resetFinishLoading(this.outer);
        H5GameBrowser.showLoadingDialogFrom(this.outer);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(final WebView view, int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (errorCode == 404) {
            view.loadUrl("javascript:document.body.innerHTML=\"connection fails！\"");
        }
        // The two checks run on their own, so a 404 whose description contains ERR writes the
        // message twice.
        if (description.contains("ERR")) {
            view.loadUrl("javascript:document.body.innerHTML=\"connection fails！\"");
        }
    }
}
