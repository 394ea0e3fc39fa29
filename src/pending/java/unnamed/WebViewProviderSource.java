/*
 * Source of a WebView provider's Chromium support-library boundary objects: the supported feature
 * names, statics, the profile store, the converter between framework and compat types, and a
 * per-WebView provider. initialize takes a start-up configuration plus a callback.
 */
package unnamed;

import android.webkit.WebView;

import androidx.webkit.WebViewStartUpConfig;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface WebViewProviderSource {

    String[] getSupportedFeatures();

    ProfileStoreBoundaryInterface getProfileStore();

    void initialize(WebViewStartUpConfig startUpConfig,
            StartUpCallback callback);

    StaticsBoundaryInterface getStatics();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    /**
     * Returns a provider boundary object for the given WebView instance.
     */
    WebViewProviderBoundaryInterface createWebView(WebView webview);
}
