/*
 * Routes the game page's JavaScript dialogs. Alerts are confirmed without showing anything, and
 * prompts whose message is a js: URI act as a signal channel back to the app, where a game-over
 * signal for the current game calls the outer browser's game-over listener.
 */
package com.calvofen.launcher.H5game;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class H5GameBrowser$GameChromeClient extends WebChromeClient {
    final H5GameBrowser outer;
    
    public H5GameBrowser$GameChromeClient(H5GameBrowser h5GameBrowser) {
        outer = h5GameBrowser;
    }

    @Override
    public final boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        switch (H5GameBrowser.initialFlag) {
            case 0: {
                break;
            }
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final boolean onJsAlert(final WebView webView, final String url, final String message, final JsResult jsResult) {
        // Alerts are confirmed immediately without showing anything. Returning true marks them
        // handled.
        jsResult.confirm();
        return true;
    }

    @Override
    public final boolean onJsPrompt(final WebView view, final String url, final String message, final String defaultValue, final JsPromptResult jsPromptResult) {
        // Prompts are only intercepted while a game-over listener is set; otherwise they get the
        // default handling.
        if (H5GameBrowser.getGameOverListener(this.outer) != null) {
            final Uri uri = Uri.parse(message);
            if ("js".equals(uri.getScheme())) {
                if (uri.getAuthority().equals(H5GameBrowser.getGamesName(this.outer)) && "gameover".equals(uri.getQueryParameter("arg1"))) {
                    H5GameBrowser.getGameOverListener(this.outer).GameOver();
                    // Returns null to the page's prompt call.
                    jsPromptResult.confirm(null);
                } else {
                    // Any other js: message is cancelled without a dialog.
                    jsPromptResult.cancel();
                }
                // Every js: prompt is marked handled here, so the WebView never shows its own
                // prompt dialog for it.
                return true;
            }
        }
        return super.onJsPrompt(view, url, message, defaultValue, jsPromptResult);
    }
}
