/*
 * Runnable that writes a bitmap as JPEG at quality 80 into the app-private "image" directory, with
 * the file name chosen by mode. Exceptions from opening, compressing or closing are swallowed, so
 * run never throws and the caller gets no sign of a failed save.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import com.midelor.util.WallpaperUtils;

import java.io.File;
import java.io.FileOutputStream;

public final class WallpaperSaveTask implements Runnable {
    public final int mode;

    public final Bitmap bitmap;

    public final Context context;

    public WallpaperSaveTask(Context context, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        FileOutputStream outputStream = null;
        int mode = this.mode;
        Bitmap bitmap = this.bitmap;
        Context context = this.context;
        // Mode 0 writes wallpaperCache.jpg; every other value writes wallpaper_cache.
        switch (mode) {
            case 0:
                try {
                    // getDir creates the private directory when absent; an existing file is
                    // overwritten because FileOutputStream truncates by default.
                    File file = new File(new ContextWrapper(context).getDir("image", Context.MODE_PRIVATE), "wallpaperCache.jpg");
                    outputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                    outputStream.close();
                } catch (Throwable ignored) {
                }
                // Closes the stream again whenever it was opened, which also covers a failure in
                // compress that skipped the close above.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
                return;
            default:
                Bitmap cachedWallpaper = WallpaperUtils.wallpaperBitmap;
                try {
                    // Same directory and quality as mode 0; only the file name differs.
                    outputStream = new FileOutputStream(new File(new ContextWrapper(context).getDir("image", Context.MODE_PRIVATE), "wallpaper_cache"));
                    bitmap.compress(
                            Bitmap.CompressFormat.JPEG, 80, outputStream);
                    outputStream.close();
                } catch (Throwable ignored) {
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                return;

        }
    }

}
