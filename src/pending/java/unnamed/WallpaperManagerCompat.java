/*
 * Passes wallpaper calls to the platform WallpaperManager held in the inherited value field. When
 * the which flags include bit 1, both setters first hand the image to a save task and to
 * BlurWallpaperProvider, then make the platform call. The save task runs on a new thread when
 * called from the main thread and inline otherwise. openFileDescriptor turns any failure into a
 * logged null.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.midelor.blur.util.BlurWallpaperProvider;
import com.midelor.util.WallpaperUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import kotlin.io.ByteStreamsKt;

public final class WallpaperManagerCompat extends DimensionSystemImpl {
   public Context context;

   public WallpaperManagerCompat(Context context) {
      super(context);
      this.context = context;
   }

   @Override
   public final int getDefaultIndex(int which) {
      return ((WallpaperManager) value).getWallpaperId(which);
   }

   @Override
   public final int setBitmapWallpaper(Bitmap bitmap, int which, boolean allowBackup) throws IOException {
      Context context = this.context;
      // System wallpaper: save a copy and refresh the blurred wallpaper
      if ((which & 1) == 1) {
         Bitmap cachedWallpaper = WallpaperUtils.wallpaperBitmap;
         ContextBitmapRunnable saveTask = new ContextBitmapRunnable(context, bitmap, 1);
         // Starting a thread keeps the save off the main thread; on other threads the save runs
         // inline and finishes before the platform call.
         if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            new Thread(saveTask).start();
         } else {
            saveTask.run();
         }
         BlurWallpaperProvider.getInstance(context).updateBlurredWallpaper(bitmap);
      }

      // Passing null as the crop hint sets the whole bitmap, and the platform's setBitmap result
      // is returned.
      return ((WallpaperManager) value).setBitmap(bitmap, null, allowBackup, which);
   }

   @Override
   public final int setStreamWallpaper(InputStream stream, boolean allowBackup, int which) throws IOException {
      Context context = this.context;
      if ((which & 1) == 1) {
         Bitmap cachedWallpaper = WallpaperUtils.wallpaperBitmap;
         // The stream is read into memory once because three readers need it: the save task, the
         // decoder and the platform setStream. Each reader gets its own ByteArrayInputStream over
         // the same bytes.
         byte[] data = ByteStreamsKt.readBytes(stream);
         DispatchRunnable saveTask = new DispatchRunnable(28, context, new ByteArrayInputStream(data));
         if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            new Thread(saveTask).start();
         } else {
            saveTask.run();
         }
         stream = new ByteArrayInputStream(data);
         Bitmap bitmap = BitmapFactory.decodeStream(stream);
         BlurWallpaperProvider.getInstance(context).updateBlurredWallpaper(bitmap);
         // Rewinds the buffered copy after decoding so setStream can read the image again.
         stream.reset();
      }

      // Without bit 1, the caller's stream goes to the platform unchanged.
      return ((WallpaperManager) value).setStream(stream, null, allowBackup, which);
   }

   @Override
   public final ParcelFileDescriptor openFileDescriptor(int which) {
      try {
         // Any exception is logged and turned into a null return, so callers must handle null.
         return ((WallpaperManager) value).getWallpaperFile(which);
      } catch (Exception e) {
         Log.e("WallpaperMgrCompatVN", "Exception on getWallpaperFile", e);
         return null;
      }
   }
}
