/*
 * Runs a web game in a WebView inside a toolbar activity. onCreate configures the WebView, picks a
 * cache mode from the static CacheMode name and attaches H5GameBrowser$GameWebViewClient, which
 * calls the static helpers here on each request, resource load and page start.
 * H5GameBrowser$BrowserSettingHelper switches on the URL whitelist and the loading dialog by
 * filling instance fields that those helpers read. The back key pauses the game and opens an exit
 * dialog; its buttons set isExit, and the dismiss listener then resumes the WebView or finishes
 * the activity.
 */
package com.calvofen.launcher.H5game;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.ToolBarActivity;
import android.os.Build;
import com.midelor.util.NetworkUtil;
import com.midelor.util.Themes;

import unnamed.AlertDialogBuilder;
import unnamed.LoadingDialog;

@SuppressLint("Registered")
public class H5GameBrowser extends ToolBarActivity {
    private WebView gameWebView;
    private WebSettings webSettings;
    /**
     * Read only in onCreate, so setCacheModeName changes the mode of browsers created afterwards;
     * being static, it applies to every instance.
     */
    private static String CacheMode = "Cachemode_Cache";
    private boolean isExit = false;
    public static final int initialFlag = 0;
    /**
     * The whitelist stays off until enableWhitelist is called; once it is on, an empty array
     * blocks every request and a null one allows all, per isUrlAllowed.
     */
    private String[] urlWhitelist = new String[0];
    private boolean useWhitelist = false;
    private LoadingDialog progressDialog;
    /**
     * The loading dialog appears only after enableProgressDialog sets this flag; finishResources
     * lists URL substrings that close it, and finishLoading records that one of them has loaded on
     * the current page.
     */
    private boolean isShowProgressDialog = false;
    private String[] finishResources = null;
    private boolean finishLoading = false;
    private H5GameBrowser$GameOverListener mGameOverListener = null;
    private String mGamesName = null;

    public final WebView getGameWebView() {
        return this.gameWebView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_game_browser);
        this.gameWebView = (WebView) findViewById(R.id.webplayer);
        this.webSettings = this.getGameWebView().getSettings();
        this.webSettings.setJavaScriptEnabled(true);
        this.webSettings.setDomStorageEnabled(true);
        this.webSettings.setPluginState(WebSettings.PluginState.ON);
        this.webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        this.webSettings.setUseWideViewPort(true);
        this.webSettings.setLoadWithOverviewMode(true);
        this.webSettings.setSupportZoom(false);
        this.webSettings.setDisplayZoomControls(false);
        this.webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webSettings.supportMultipleWindows();
        this.webSettings.setDomStorageEnabled(true);
        this.webSettings.setDatabaseEnabled(true);
        this.getGameWebView().setVerticalScrollBarEnabled(false);
        this.getGameWebView().setHorizontalScrollBarEnabled(false);
        this.webSettings.setAllowFileAccess(true);
        this.webSettings.setNeedInitialFocus(true);
        this.webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webSettings.setLoadsImagesAutomatically(true);
        // For the default name, LOAD_DEFAULT is used online and LOAD_CACHE_ELSE_NETWORK offline;
        // Cachemode_Online loads without the cache, and any other name reads the cache first.
        switch (CacheMode) {
            case "Cachemode_Cache": {
                if (NetworkUtil.hasActiveNetwork()) {
                    this.webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                    break;
                } else {
                    this.webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    break;
                }
            }
            case "Cachemode_Online": {
                this.webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                break;
            }
            default: {
                this.webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
        }
        // The web client holds this activity and drives the whitelist and loading-dialog state
        // through the static helpers below.
        this.getGameWebView().setWebViewClient(new H5GameBrowser$GameWebViewClient(this));
        this.getGameWebView().setWebChromeClient(new H5GameBrowser$GameChromeClient(this));
    }

    /**
     * Cancel path of the exit dialog: the loading dialog is shown again only if it is enabled and
     * no finish resource has loaded yet, and isExit is cleared so resumeOrFinish keeps the
     * activity.
     */
    public static void cancelExitDialog(final H5GameBrowser h5GameBrowser, final DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        if (h5GameBrowser.isShowProgressDialog && !h5GameBrowser.finishLoading) {
            h5GameBrowser.showLoadingDialog();
        }
        h5GameBrowser.isExit = false;
    }

    /**
     * Confirm path: setting isExit here makes resumeOrFinish finish the activity from the dismiss
     * listener.
     */
    public static void confirmExitDialog(final H5GameBrowser h5GameBrowser, final DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        h5GameBrowser.isExit = true;
    }

    @Override
    public final void onDestroy() {
        // Teardown blanks the page and clears the history, detaches the WebView from its parent
        // before destroy(), and nulls the field, so getGameWebView returns null afterwards.
        if (this.gameWebView != null) {
            this.gameWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            this.gameWebView.removeJavascriptInterface("accessibility");
            this.gameWebView.removeJavascriptInterface("accessibilityTraversal");
            this.gameWebView.loadDataWithBaseURL((String) null, "", "text/html", "utf-8", (String) null);
            this.gameWebView.clearHistory();
            ((ViewGroup) this.gameWebView.getParent()).removeView(this.gameWebView);
            this.gameWebView.destroy();
            this.gameWebView = null;
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public final boolean onKeyDown(final int n, final KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK. The WebView stays paused while the exit dialog is open, and
        // super.onKeyDown is skipped for this key, so the dialog decides whether the activity
        // ends.
        if (n == 4) {
            this.getGameWebView().onPause();
            final AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this.getGameWebView().getContext(), Themes.hasCustomThemeAttr(this) ? 0 : 2132017539);
            alertDialogBuilder.params.message = "Do you want to exit this game?";
            alertDialogBuilder.setPositiveButton(android.R.string.yes, (dialog, which) -> confirmExitDialog(this, dialog));
            alertDialogBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> cancelExitDialog(this, dialog));
            // Runs when the dialog is dismissed by either button, resuming the WebView and
            // finishing only if the confirm button set isExit.
            alertDialogBuilder.params.onDismissListener = dialog -> resumeOrFinish(this);
            alertDialogBuilder.params.cancelable = false;
            alertDialogBuilder.create().show();
            return false;
        }
        return super.onKeyDown(n, keyEvent);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    /**
     * Each call builds a new dialog and stores it in progressDialog, which is the one
     * checkFinishResource dismisses; nothing happens while the dialog is disabled.
     */
    private void showLoadingDialog() {
        if (this.isShowProgressDialog) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this, Themes.hasCustomThemeAttr(this) ? 0 : 2132017539);
            alertDialogBuilder.setView(getLayoutInflater().inflate(R.layout.loading_dialog_view, null));
            this.progressDialog = alertDialogBuilder.create();
            this.progressDialog.show();
        }
    }

    /**
     * Resumes the WebView paused in onKeyDown on either outcome; isExit is reset once it has been
     * used.
     */
    public static void resumeOrFinish(final H5GameBrowser h5GameBrowser) {
        h5GameBrowser.getGameWebView().onResume();
        if (h5GameBrowser.isExit) {
            h5GameBrowser.finish();
            h5GameBrowser.isExit = false;
        }
    }

    /**
     * Every URL is allowed unless the whitelist is enabled, the device is Lollipop or newer, and
     * an array is set. Then a URL passes only if its scheme, host and path contain an entry as a
     * substring; its user info, port, query and fragment are not searched.
     */
    public static boolean isUrlAllowed(final H5GameBrowser h5GameBrowser, final WebResourceRequest webResourceRequest) {
        if (h5GameBrowser.useWhitelist && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && h5GameBrowser.urlWhitelist != null) {
            final String[] urlWhitelist = h5GameBrowser.urlWhitelist;
            final Uri url = webResourceRequest.getUrl();
            for (int length = urlWhitelist.length, i = 0; i < length; ++i) {
                // Each entry is searched for in this string, which is rebuilt for every entry; the
                // first hit allows the request, and no hit blocks it.
                if ((url.getScheme() + "://" + url.getHost() + url.getEncodedPath()).contains(urlWhitelist[i])) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public static H5GameBrowser$GameOverListener getGameOverListener(final H5GameBrowser h5GameBrowser) {
        return h5GameBrowser.mGameOverListener;
    }

    public static String getGamesName(final H5GameBrowser h5GameBrowser) {
        return h5GameBrowser.mGamesName;
    }

    /**
     * Called at every page start, so a finish resource loaded on an earlier page does not count.
     */
    public static void resetFinishLoading(final H5GameBrowser h5GameBrowser) {
        h5GameBrowser.finishLoading = false;
    }

    /**
     * The array is kept as given; with an empty one, no resource ever closes the dialog.
     */
    public static void setFinishResources(final H5GameBrowser h5GameBrowser, final String[] finishResources) {
        h5GameBrowser.finishResources = finishResources;
    }

    /**
     * Matches are ignored until a dialog has been shown once, because progressDialog must be
     * non-null. Example: with finishResources {"game.js"}, loading a resource whose URL ends in
     * /game.js sets finishLoading and dismisses the dialog if it is showing; the loop keeps
     * checking the later entries.
     */
    public static void checkFinishResource(final H5GameBrowser h5GameBrowser, final String resource) {
        if (h5GameBrowser.finishResources != null && h5GameBrowser.isShowProgressDialog && h5GameBrowser.progressDialog != null) {
            for (final String finishResource : h5GameBrowser.finishResources) {
                if (resource.contains(finishResource)) {
                    h5GameBrowser.finishLoading = true;
                    if (h5GameBrowser.progressDialog.isShowing()) {
                        h5GameBrowser.progressDialog.dismiss();
                    }
                }
            }
        }
    }

    public final void showAd() {
        // UIUtil.showPremiumDialog: the positive button opens the prime page (PrimeActivityShow).
        new AlertDialog.Builder(this)
                .setTitle(R.string.str_super_title)
                .setPositiveButton(R.string.action_prime, (dialog, which) -> startActivity(new android.content.Intent().setClassName(this, "com.calvofen.launcher.prime.PrimeActivityShow")))
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

    public static void enableProgressDialog(final H5GameBrowser h5GameBrowser) {
        h5GameBrowser.isShowProgressDialog = true;
    }

    public static void showLoadingDialogFrom(final H5GameBrowser h5GameBrowser) {
        h5GameBrowser.showLoadingDialog();
    }

    public static void setCacheModeName(final String cacheMode) {
        H5GameBrowser.CacheMode = cacheMode;
    }

    public static void setGameOverListener(final H5GameBrowser h5GameBrowser, final H5GameBrowser$GameOverListener mGameOverListener) {
        h5GameBrowser.mGameOverListener = mGameOverListener;
    }

    public static void setUrlWhitelist(final H5GameBrowser h5GameBrowser, final String[] urlWhitelist) {
        h5GameBrowser.urlWhitelist = urlWhitelist;
    }

    public static void enableWhitelist(final H5GameBrowser h5GameBrowser) {
        h5GameBrowser.useWhitelist = true;
    }

    public static void setGamesName(final H5GameBrowser h5GameBrowser, final String mGamesName) {
        h5GameBrowser.mGamesName = mGamesName;
    }
}
