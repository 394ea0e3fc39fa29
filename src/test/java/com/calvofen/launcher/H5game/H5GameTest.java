/*
 * Robolectric tests for the Flappybird activity. Its WebView must open the game page under the
 * base URL held in the "launcher.server" system property, with JavaScript on. Its WebViewClient
 * must pass the game's own URL and answer a foreign host with an empty response. A game-over
 * prompt from the page must bring up a dialog, and the back key must ask before finishing. The
 * system property is JVM-wide, so tearDown clears it and shuts the mock server down after every
 * test.
 */
package com.calvofen.launcher.H5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.calvofen.launcher.H5game.game.Flappybird;
import com.calvofen.launcher.R;

import java.net.URL;
import java.util.Collections;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class H5GameTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own server; only the
     * first test starts it.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // A property left set would send later activities to a server that has already shut down.
        System.clearProperty("launcher.server");
        server.shutdown();
    }

    /**
     * Everything but the URL is fixed (GET, not main frame, no redirect, no gesture, no headers),
     * so the URL is the only thing that differs between the calls below.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void gameOpensItsPageFromTheServerFiltersRequestsAndOffersPrimeOnGameOver() throws Exception {
        // The response is queued before start; the only request that uses it is the OkHttp fetch
        // further down.
        server.enqueue(new MockResponse().setBody("<html><body>flappy</body></html>"));
        server.start();
        // The assertion below expects the page URL to be this base plus
        // h5-game/flappybird/index.html, so the property must be set before the activity is built.
        System.setProperty("launcher.server", server.url("/").toString());

        Flappybird game = Robolectric.buildActivity(Flappybird.class).setup().get();
        WebView web = game.findViewById(R.id.webplayer);
        // Robolectric's WebView shadow only records the URL; that is why the test fetches the page
        // itself to prove the address is served.
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url("/h5-game/flappybird/index.html").toString(), url);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The page the WebView was sent to is the one the local server serves.
        String body = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(new URL(url)).build()).execute().body().string();
        assertEquals("<html><body>flappy</body></html>", body);

        // Only white-listed resources load; others get an empty response.
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request(url)));
        // A null return means the WebView loads the request itself; a non-null response with null
        // data means it gets nothing.
        WebResourceResponse blocked = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request("http://ads.tracker.example/x.js"));
        assertNotNull(blocked);
        assertNull(blocked.getData());

        // The page reports game over through a js: prompt; the game then offers the prime page.
        JsPromptResult result = new JsPromptResult(r -> { });
        // Returning true marks the prompt as handled; the result's callback is a no-op because no
        // answer is checked.
        assertTrue(shadowOf(web).getWebChromeClient().onJsPrompt(web, url, "js://flappybird?arg1=gameover", "", result));
        // This runs any work posted to the main looper by the prompt handler before the dialog is
        // looked up.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aForeignHostIsBlockedEvenWithTheGamesNameInItsQuery() {
        Flappybird game = Robolectric.buildActivity(Flappybird.class).setup().get();
        WebView web = game.findViewById(R.id.webplayer);
        // The query contains "flappybird", yet the request is blocked, so matching must rest on
        // the host and not on text anywhere in the URL.
        WebResourceResponse blocked = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request("http://ads.tracker.example/x.js?from=flappybird"));
        assertNotNull(blocked);
        assertNull(blocked.getData());
    }

    @Test
    public void backAsksBeforeLeavingTheGame() {
        Flappybird game = Robolectric.buildActivity(Flappybird.class).setup().get();
        // Action 0 is ACTION_DOWN, the event the activity's onKeyDown receives.
        game.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        // The back dialog is an appcompat AlertDialog, so it is found through ShadowDialog rather
        // than ShadowAlertDialog as in the game-over case.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button must close the dialog and leave the activity running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!game.isFinishing());

        // Each back press builds a new dialog, so the latest one is fetched again before its
        // positive button is pressed.
        game.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(game.isFinishing());
    }
}
