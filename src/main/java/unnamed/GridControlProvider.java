/*
 * Finds the content provider registered under this app's package name plus ".grid_control" and
 * builds content URIs that point at it. The constructor looks the provider up once and stores it
 * in providerInfo. It clears the field again when the provider requires a read permission this app
 * has not been granted. buildUri then reads the authority from that field, so it needs
 * providerInfo to be non-null.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Objects;

/**
 * A utility class to find the handler for grid control
 */
public final class GridControlProvider {

    /**
     * Null when no provider is registered for the authority, or when its read permission is not
     * granted.
     */
    public ProviderInfo providerInfo;

    public GridControlProvider(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_META_DATA);

        ProviderInfo providerInfo = null;
        // Look up the grid control provider of this package.
        String providerAuthority = context.getPackageName() + ".grid_control";
        if (!TextUtils.isEmpty(providerAuthority)) {
            providerInfo = context.getPackageManager().resolveContentProvider(providerAuthority, 0);
        }

        this.providerInfo = providerInfo;
        Objects.toString(this.providerInfo);
        // A provider with no read permission is kept as is; only a non-empty read permission that
        // is not granted discards it.
        if (this.providerInfo != null &&
                !TextUtils.isEmpty(this.providerInfo.readPermission) &&
                context.checkSelfPermission(providerInfo.readPermission) !=
                        PackageManager.PERMISSION_GRANTED) {
            // Ignore the provider when its read permission is not granted.
            this.providerInfo = null;
        }
    }

    public final Uri buildUri(String method) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(providerInfo.authority)
                .appendPath(method)
                .build();
    }
}
