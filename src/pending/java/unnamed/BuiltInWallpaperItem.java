/*
 * Represents the system's built-in wallpaper as a picker item that is both selectable and
 * editable. Selecting it calls the activity's n method with a FixedValueCallback of 15. Applying
 * it runs a WallpaperApplyTask through WallpaperUtils.runTask, with a SavedWallpaperSaver as the
 * callback. Static helpers store the built-in wallpaper as PNG bytes in WallpaperRepository and
 * build the default thumbnail file path.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class BuiltInWallpaperItem extends BaseWallpaperItem {

    /**
     * Saves the built-in wallpaper as PNG.
     *
     * @return false if the built-in wallpaper can't be saved.
     */
    public static boolean cacheBuiltInWallpaper(BuiltInWallpaperItem builtIn, WallpaperPickerActivity activity) {
        // Only IOException becomes false; other exceptions, such as ClassCastException when the
        // built-in drawable is not a BitmapDrawable, propagate to the caller.
        try {
            Bitmap bitmap = ((BitmapDrawable)WallpaperManager.getInstance(
                            activity.getApplicationContext()).getBuiltInDrawable())
                    .getBitmap();
            // 2048 is only the starting capacity; the stream grows as the PNG is written.
            ByteArrayOutputStream stream = new ByteArrayOutputStream(2048);
            // If compress returns false, the save is skipped but the method still returns true.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                byte[] bitmapData = stream.toByteArray();
                InputStream in = new ByteArrayInputStream(bitmapData);
                // The PNG bytes are handed over as an in-memory stream, so nothing is read from
                // disk here.
                WallpaperRepository.getInstance(activity.getApplicationContext()).save(in, 2);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void onSelected(WallpaperPickerActivity activity) {
        activity.n(null, false, false,
                new FixedValueCallback(15), null);
    }

    /**
     * Places the thumbnail in the app's private files directory; the file name is built by
     * StringBuilderUtils.appendBuildSuffix from the SDK level and the suffix.
     */
    public static File getDefaultThumbFile(WallpaperPickerActivity activity) {
        return new File(activity.getFilesDir(),
                StringBuilderUtils.appendBuildSuffix(new StringBuilder(), Build.VERSION.SDK_INT, "_default_thumb2.jpg"));
    }

    @Override
    public void onApply(WallpaperPickerActivity activity) {
        // The saver is built from the activity and handed to the apply task along with the
        // activity.
        SavedWallpaperSaver setWallpaperCallback = new SavedWallpaperSaver(activity);
        WallpaperUtils.runTask(activity, new WallpaperApplyTask(this, activity, setWallpaperCallback, activity), activity.k);
    }

    public BuiltInWallpaperItem(Drawable drawable) {
        super(drawable);
    }
}
