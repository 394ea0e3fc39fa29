/*
 * Decodes rectangles of an image with decoder options and reports its full size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

public interface BitmapRegionSource {
   Bitmap decodeRegion(Rect rect, BitmapFactory.Options options);

   int getWidth();

   int getHeight();
}
