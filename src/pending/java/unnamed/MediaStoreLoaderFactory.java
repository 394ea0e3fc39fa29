/*
 * Decides which Uri models go through MediaStoreFetcher and builds the load result for them.
 * isValid accepts a Uri only on API 29 or newer, and only when FocusUtils.isMediaUri agrees.
 * decode wraps the Uri in a UriKey together with a fetcher that receives the app context, both
 * decoders, the requested size, the options and dataClass.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class MediaStoreLoaderFactory implements ResourceDecoder {

    public final Context appContext;

    public final ResourceDecoder primaryLoader;

    public final ResourceDecoder fallbackLoader;

    public final Class dataClass;

    public MediaStoreLoaderFactory(Context context, ResourceDecoder primary, ResourceDecoder fallback, Class dataClass) {
        // Keeping the application context means the factory does not hold on to a shorter-lived
        // context passed in by the caller.
        this.appContext = context.getApplicationContext();
        this.primaryLoader = primary;
        this.fallbackLoader = fallback;
        this.dataClass = dataClass;
    }

    @Override
    public final boolean isValid(Object model) {
        Uri uri = (Uri) model;
        boolean valid;
        if (Build.VERSION.SDK_INT >= 29 && FocusUtils.isMediaUri(uri)) {
            valid = true;
        } else {
            valid = false;
        }

        return valid;
    }

    @Override
    public final LoadedItem decode(Object model, int width, int height, LoadOptions options) {
        Uri uri = (Uri) model;
        UriKey key = new UriKey(uri);
        Object shared = MediaStoreFetcher.shared;
        Context context = this.appContext;
        ResourceDecoder primary = this.primaryLoader;
        ResourceDecoder fallback = this.fallbackLoader;

        return new LoadedItem(key, new MediaStoreFetcher(context, primary, fallback, uri, width, height, options, this.dataClass));
    }
}
