/*
 * Image-load target that casts the finished resource to a Bitmap and shows it in the holder's
 * image view.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapTarget extends ImageTarget {
   public final WallpaperThumbnailHolder viewHolder;

   public BitmapTarget(WallpaperThumbnailHolder viewHolder) {
      this.viewHolder = viewHolder;
   }

   @Override
   public final void onResourceReady(Object resource) {
      Bitmap bitmap = (Bitmap)resource;
      this.viewHolder.imageView.setImageBitmap(bitmap);
   }

}
