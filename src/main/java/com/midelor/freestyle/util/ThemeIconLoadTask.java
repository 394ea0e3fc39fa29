/*
 * A Runnable that decodes one slot icon file, stores the bitmap in the given cache entry, then
 * posts to the ImageView to show it.
 */
package com.midelor.freestyle.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.midelor.compat.ComponentKey;

/** Loads a slot's icon from its style and shows it, if the view still shows that app. */
public class ThemeIconLoadTask implements Runnable {
    public final PathThemeStyleHelper helper;
    public final ComponentKey key;
    public final PathThemeStyleHelper.CacheEntry entry;
    public final int index;
    public final ImageView imageView;

    public ThemeIconLoadTask(PathThemeStyleHelper helper, ComponentKey key, PathThemeStyleHelper.CacheEntry entry, int index, ImageView imageView) {
        this.helper = helper;
        this.key = key;
        this.entry = entry;
        this.index = index;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (helper.iconEntries.isEmpty()) {
            return;
        }
        // Slots beyond the file count wrap around: with 3 icon files, index 4 uses the file at
        // position 1.
        Bitmap bitmap = BitmapFactory.decodeFile(helper.iconEntries.get(index % helper.iconEntries.size()).getPath());
        entry.bitmap = bitmap;
        imageView.post(() -> {
            // The tag check drops a stale bitmap when the view has been rebound to another app in
            // the meantime.
            if (key.equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            }
        });
    }
}
