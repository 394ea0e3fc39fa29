/*
 * Shows one bundled HTML page in a WebView, picked by the launching intent's action, with a
 * PrivacyPolicyWebViewClient attached that retries a failed load once from the cache. onCreate
 * builds the view, enables JavaScript and loads the page. onDestroy destroys the WebView and
 * clears the field, and window insets go to the WebView instead of the view passed in.
 */
package com.calvofen.launcher.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvofen.launcher.R;
import com.calvofen.launcher.ToolBarActivity;

public class PrivacyPolicyActivity extends ToolBarActivity {

    WebView mWebView = null;

    private final WebViewClient mWebViewClient = new PrivacyPolicyWebViewClient();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        mWebView = this.findViewById(R.id.web_view_privacy_policy);
        mWebView.setVisibility(View.VISIBLE);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(mWebViewClient);

        String action = null;
        Intent intent = getIntent();
        if (intent != null) {
            action = intent.getAction();
        }
        // Any action other than the three matched below, including a null action or a missing
        // intent, shows the licenses page.
        String url = "file:///android_asset/licenses.html";
        if (TextUtils.equals("Privacy_Policy" ,action)) {
            url = "file:///android_asset/privacy_policy.html";
        } else if (TextUtils.equals("terms_of_service" ,action)) {
            url = "file:///android_asset/terms_of_service.html";
        } else if (TextUtils.equals("subscription" ,action)) {
            url = "file:///android_asset/subcription.html";
        }
        mWebView.loadUrl(url);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void setupWindowInsets(View contentView) {
        // Uses the WebView found in onCreate in place of contentView.
        super.setupWindowInsets(mWebView);
    }
}
