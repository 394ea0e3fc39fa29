/*
 * Wraps a Bitmap as a Recyclable whose reported size comes from NullSafeEquals.sizeOf and whose
 * type is always Bitmap.class.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapResource implements Recyclable {
    public final Bitmap bitmap;

    public BitmapResource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final int getSize() {
        return NullSafeEquals.sizeOf(bitmap);
    }

    @Override
    public final Class getType() {
        return Bitmap.class;
    }

    @Override
    public final Object get() {
        return bitmap;
    }

    /**
     * Recycling does nothing; the bitmap is left untouched.
     */
    @Override
    public final void recycle() {
    }
}
