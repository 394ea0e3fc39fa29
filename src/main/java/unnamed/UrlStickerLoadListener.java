/*
 * Acts as a Glide request listener that only logs failed loads, tagged with the URL it was built
 * with. Both callbacks return false, so Glide still applies the loaded image or its error handling
 * itself.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Logs a server sticker preview that failed to load from its URL. */
public final class UrlStickerLoadListener implements RequestListener<Drawable> {
    public final String url;

    public UrlStickerLoadListener(String url) {
        this.url = url;
    }

    @Override
    public final boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide set the loaded drawable on the target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The Glide exception is passed as the throwable, so its stack and causes appear in the
        // log.
        Log.e("StickerAdapter", "Failed to load server sticker from url: ".concat(this.url), error);
        return false;
    }
}
