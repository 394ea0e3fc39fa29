/*
 * Decodes the image at the largest power-of-two sample size that still meets both requested
 * dimensions. It first reads only the bounds, then doubles the sample size while one more halving
 * still covers both requests, and finally decodes at that size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes an image file at a power-of-two sample size that still covers the requested size. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap decodeSampledBitmap(int reqWidth, int reqHeight, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // For example, a 4000x3000 image with a 1000x700 request steps to 2 and then 4. At 8 the
        // width would be 500, which is below 1000, so the image is decoded at 4.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
