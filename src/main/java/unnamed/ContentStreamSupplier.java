package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.functions.Function0;

/**
 * Opens a built-in wallpaper that is stored under a relative path in the app's assets
 * (e.g. "data/..."); each call opens a new stream.
 */
public final class ContentStreamSupplier implements Function0<InputStream> {
    private final Context context;
    private final String path;

    public ContentStreamSupplier(int kind, Context context, String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public InputStream invoke() {
        try {
            return context.getAssets().open(path);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
