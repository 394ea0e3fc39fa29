/*
 * Draws a bitmap into a Compose DrawScope, with a destination size equal to the rounded drawing
 * area, after shifting the canvas by the gap between that area and a requested size. The source
 * region always starts at the bitmap's top-left corner and spans the packed srcSize, which the
 * constructor validates. The alpha and layout direction passed to draw are remembered between
 * calls. Equality, hashing and text use only the image and srcSize.
 */
package unnamed;

import android.graphics.Bitmap;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class BitmapPainter {

    public final BitmapHolder image;

    public final long srcSize;

    public final long size;

    public float alpha;

    public float pendingAlpha;

    public ViewDirection layoutDirection;

    public BitmapPainter(BitmapHolder image, long srcSize) {
        Bitmap native_image = image.bitmap;
        this.alpha = 1.0f;
        this.layoutDirection = ViewDirection.Ltr;
        this.image = image;
        this.srcSize = srcSize;
        // srcSize packs width in the high 32 bits and height in the low 32. Both must be
        // non-negative and fit the bitmap; for example, 120 by 40 fails on a 100 by 50 bitmap
        // because 120 > 100.
        if ((((int) (srcSize >> 32)) < 0) || (((int) (srcSize & 0xFFFFFFFFL)) < 0) || ((int) (srcSize >> 32) > native_image.getWidth()) || ((int) (srcSize & 0xFFFFFFFFL) > native_image.getHeight())) {
            ConfigurationCompat.fail("Failed requirement.");
            throw null;
        }
        this.size = srcSize;
        this.pendingAlpha = 1.0f;
    }

    public final void draw(float alpha, long size, DrawScope d) {
        DrawContext drawContext = d.drawContext;
        // pendingAlpha follows alpha only when alpha changes, and pendingAlpha is the value handed
        // to drawImage.
        if (this.alpha != alpha) {
            this.pendingAlpha = alpha;
            this.alpha = alpha;
        }
        ViewDirection direction = d.getLayoutDirection();
        if (layoutDirection != direction) {
            layoutDirection = direction;
        }
        // The shift is the full difference between the area and the requested size; for example, a
        // 300-wide area and a 200-wide size give 100.
        float centerX = Offset.getWidth(d.getSize()) - Offset.getWidth(size);
        float centerY = Offset.getHeight(d.getSize()) - Offset.getHeight(size);
        ((CanvasTransform) drawContext.transform.canvas).translate(0.0f, 0.0f, centerX, centerY);
        // The reverse transform sits in finally, so the canvas returns to its prior state even if
        // drawing throws.
        try {
            // Nothing is drawn when alpha is zero or less, or when either requested dimension is
            // zero or negative.
            if (alpha > 0.0f && Offset.getWidth(size) > 0.0f && Offset.getHeight(size) > 0.0f) {
                ModeArrayProvider.drawImage(d, image, srcSize, 0L, StatsLogger.intSize(Math.round(Offset.getWidth(d.getSize())), Math.round(Offset.getHeight(d.getSize()))), pendingAlpha, null, 1, 328);
            }
        } finally {
            ((CanvasTransform) drawContext.transform.canvas).translate(-0.0f, -0.0f, -centerX, -centerY);
        }
    }

    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (this == other) {
            return true;
        } else if (!(other instanceof BitmapPainter)) {
            return false;
        } else {
            BitmapPainter painter = (BitmapPainter) other;
            if (!(this.image == painter.image)) {
                return false;
            }
            boolean z2 = OffsetHelper.isEqual(0L, 0L);
            if (!z2 || !SizeHelper.isEqual(srcSize, painter.srcSize)) {
                z = false;
            }
            if (z) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // equals compares image by identity plus srcSize, and the hash mixes the same two values,
        // with srcSize's two halves folded into an int by XOR.
        int hashCode = image.hashCode() * 961;
        return ((int) (srcSize ^ srcSize >>> 32) + hashCode) * 31 + 1;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BitmapPainter(image=");
        sb.append(image);
        sb.append(", srcOffset=");
        sb.append((Object) OffsetHelper.toText(0L));
        sb.append(", srcSize=");
        sb.append((Object) SizeHelper.toText(srcSize));
        sb.append(", filterQuality=");
        sb.append((Object) "Low");
        sb.append(')');
        return sb.toString();
    }
}
