/*
 * Drawable that paints a filled disc and a grey outline of the same radius, centred in its bounds.
 * The radius is shrunk by the outline width, so the stroke stays inside the bounds.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A filled circle of one colour with a thin grey ring, as a colour swatch. */
public final class ColorCircleDrawable extends Drawable {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorCircleDrawable(Resources resources, int color) {
        fill.setColor(color);
        ring.setStyle(Paint.Style.STROKE);
        // The stroke is 1dp wide in pixels, e.g. 3 pixels on a display density of 3.
        ring.setStrokeWidth(resources.getDisplayMetrics().density);
        ring.setColor(Color.LTGRAY);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Example: 48×40 bounds at density 2 give a radius of 20 − 2 = 18, so the ring's outer
        // edge reaches 19, inside the shorter side.
        float radius = Math.min(b.width(), b.height()) / 2f - ring.getStrokeWidth();
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, fill);
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, ring);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the colour filter act on the fill only; the ring stays light grey.
        fill.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent for every colour, because the area around the circle is left
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
