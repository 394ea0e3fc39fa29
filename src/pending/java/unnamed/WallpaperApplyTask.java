/*
 * Applies a wallpaper in the background. doInBackground casts its parameters to Integer[], and
 * applyWallpaper reads only the first element as a choice id, so an empty array fails with an
 * index error. Id 2 only caches the built-in wallpaper through the host item. Id 3 first stores
 * the system's built-in wallpaper as PNG bytes in the repository and then caches it. Any other id
 * is given to the repository as a resource id.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class WallpaperApplyTask extends AsyncTaskBase {
    public final com.android.wallpaperpicker.WallpaperPickerActivity activity;
    public final BuiltInWallpaperItem host;

    @Override
    public final Boolean applyWallpaper(Integer... numArr) {
        boolean z = false;
        int id = numArr[0];
        BuiltInWallpaperItem host = this.host;
        com.android.wallpaperpicker.WallpaperPickerActivity wallpaperPickerActivity = this.activity;
        // Id 2 never touches the repository, so its result is just the caching result.
        if (id == 2) {
            return Boolean.valueOf(BuiltInWallpaperItem.cacheBuiltInWallpaper(host, wallpaperPickerActivity));
        }
        if (id == 3) {
            try {
                Bitmap bitmap = ((BitmapDrawable) WallpaperManager.getInstance(wallpaperPickerActivity.getApplicationContext()).getBuiltInDrawable()).getBitmap();
                // 2048 is only the starting capacity, and the stream grows as the PNG is written.
                // Quality 100 has no effect for lossless PNG.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(2048);
                // If compression fails, nothing is stored, but the built-in wallpaper is still
                // cached.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)) {
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    WallpaperRepository.getInstance(wallpaperPickerActivity.getApplicationContext()).setStream(new ByteArrayInputStream(byteArray), 1);
                }
                return Boolean.valueOf(BuiltInWallpaperItem.cacheBuiltInWallpaper(host, wallpaperPickerActivity));
            } catch (IOException unused) {
                return false;
            }
        } else {
            try {
                // Success returns true and an IOException returns false, but a SecurityException
                // is also reported as true.
                WallpaperRepository.getInstance(wallpaperPickerActivity.getApplicationContext()).setResource(id);
                z = true;
            } catch (IOException unused2) {
            } catch (SecurityException unused3) {
                return true;
            }
            return Boolean.valueOf(z);
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        return applyWallpaper((Integer[]) objArr);
    }

    /**
     * The first activity goes to the superclass together with the saver, while this.activity keeps
     * the fourth argument.
     */
    public WallpaperApplyTask(BuiltInWallpaperItem builtInWallpaperItem, com.android.wallpaperpicker.WallpaperPickerActivity wallpaperPickerActivity, SavedWallpaperSaver savedWallpaperSaver, com.android.wallpaperpicker.WallpaperPickerActivity wallpaperPickerActivity2) {
        super(null, wallpaperPickerActivity, null, -1, -1, -1, savedWallpaperSaver);
        this.host = builtInWallpaperItem;
        this.activity = wallpaperPickerActivity2;
    }
}
