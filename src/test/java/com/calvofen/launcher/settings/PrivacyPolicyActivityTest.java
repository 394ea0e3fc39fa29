/*
 * Checks that PrivacyPolicyActivity loads a bundled HTML asset chosen by the intent action: two
 * known actions map to their own pages and any other action falls back to the licenses page. It
 * also checks that the subscription asset is bundled and holds its heading. open() builds the
 * activity for an action, checks that it has an action bar and a visible WebView, and returns that
 * view.
 */
package com.calvofen.launcher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.calvofen.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    private WebView open(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyPolicyActivity.class).setAction(action);
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        assertNotNull(activity.getSupportActionBar());
        WebView webView = activity.findViewById(R.id.web_view_privacy_policy);
        assertEquals(View.VISIBLE, webView.getVisibility());
        return webView;
    }

    @Test
    public void eachActionLoadsItsBundledPageAndAnUnknownOneTheLicenses() throws Exception {
        // Action names are matched as given here: the privacy action is mixed case, the terms
        // action is lower case.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(open("Privacy_Policy")).getLastLoadedUrl());
        assertEquals("file:///android_asset/terms_of_service.html", shadowOf(open("terms_of_service")).getLastLoadedUrl());
        // An action the activity does not know gets the licenses page.
        assertEquals("file:///android_asset/licenses.html", shadowOf(open("no_such_page")).getLastLoadedUrl());
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("subcription.html")) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("Subscription terms"));
        }
    }
}
