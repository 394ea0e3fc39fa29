/*
 * Draws a rounded tile in the theme_preview_bg colour over the whole bounds, using radius for the
 * corners. When image is set, it draws that bitmap centred on top at its own pixel size, unscaled.
 * Both radius and image are public fields that are read on each draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.calvofen.launcher.R;

/** What a theme preview shows until its image is loaded: a rounded tile, with an optional centred image. */
public final class PlaceholderDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap image;
    public float radius;
    /**
     * One RectF is reused by every draw, so drawing allocates nothing.
     */
    private final RectF rect = new RectF();

    public PlaceholderDrawable(Context context) {
        paint.setColor(context.getResources().getColor(R.color.theme_preview_bg));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        rect.set(b);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (image != null) {
            // Bounds 0 to 200 and an image 64 wide put the image's left edge at 100 - 32 = 68. A
            // null paint means setAlpha and setColorFilter affect only the tile.
            canvas.drawBitmap(image, b.exactCenterX() - image.getWidth() / 2f, b.exactCenterY() - image.getHeight() / 2f, null);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The drawable reports itself as translucent whatever the alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
