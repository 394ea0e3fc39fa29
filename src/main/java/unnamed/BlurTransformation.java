/*
 * Glide bitmap transformation that shrinks the source to a thirty-second of its width and height
 * with bitmap filtering, then returns the result of FastBlur.stackBlur on the small copy with the
 * value 24. The disk cache key is fed only a fixed identifier string, and equals and hashCode
 * treat every instance as equal, so Glide can share cached results between instances.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.midelor.util.FastBlur;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public final class BlurTransformation extends BitmapTransformation {
 
    public static final byte[] ID_BYTES = "com.kevin.glidetest.BlurTransformation".getBytes(Charset.forName("UTF-8"));
    public BitmapPool bitmapPool;

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    // The pool argument is not used; bitmaps come from the bitmapPool field.
    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Integer division: a 1000x640 source gives 31x20, and a side under 32 pixels gives 0.
        int scaledWidth = width / 32;
        int scaledHeight = height / 32;
        // getDirty may hand back a reused bitmap whose pixels are not cleared; only when the pool
        // has none is a new one created.
        Bitmap bitmap = bitmapPool.getDirty(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }
 
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/32 maps the full-size source onto the small bitmap, and the
        // filter flag smooths the downsampling.
        canvas.scale(1 / (float) 32, 1 / (float) 32);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);
        return FastBlur.stackBlur(bitmap, 24);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public final int hashCode() {
        return -1101041951;
    }
}
