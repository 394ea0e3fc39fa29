/*
 * Callback contract for a bitmap loaded from a source, followed by completion.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageLoadListener {
   void onImageLoaded(ImageLoadSource source, Bitmap bitmap);

   void onFinished();
}
