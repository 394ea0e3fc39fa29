/*
 * Contract for a pool of bitmaps: obtain them by size and config, give them back, and release
 * pooled memory.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool {
   Bitmap get(int width, int height, Bitmap.Config config);

   Bitmap getDirty(int width, int height, Bitmap.Config config);

   void clearMemory();

   void put(Bitmap bitmap);

   void trimMemory(int level);
}
