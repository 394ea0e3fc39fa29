/*
 * Wraps the window sidecar provider: getSidecar always passes the application context, and
 * getApiVersionOrNull parses the reported version.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.window.sidecar.SidecarInterface;
import androidx.window.sidecar.SidecarProvider;

public abstract class SidecarHelper {
    public static SidecarInterface getSidecar(Context context) {
        return SidecarProvider.getSidecarImpl(context.getApplicationContext());
    }

    public static ApiVersion getApiVersionOrNull() {
        // Returns null when the version string is null or empty, when the sidecar classes are
        // absent, or when the call is unsupported.
        try {
            String str = SidecarProvider.getApiVersion();
            if (!TextUtils.isEmpty(str)) {
                return ApiVersionParser.parse(str);
            }
        } catch (NoClassDefFoundError | UnsupportedOperationException unused) {
        }
        return null;
    }
}
