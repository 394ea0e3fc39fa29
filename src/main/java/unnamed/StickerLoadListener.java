/*
 * Glide request listener that logs the sticker's file path when its drawable fails to load.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class StickerLoadListener implements RequestListener<Drawable> {
    public final String filePath;

    public StickerLoadListener(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide go on with its normal handling and put the drawable on the
        // target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
        // The path is kept only for this message. Returning false leaves Glide's own failure
        // handling in place.
        Log.e("StickerAdapter", "Failed to load server sticker from file: ".concat(this.filePath), error);
        return false;
    }
}
