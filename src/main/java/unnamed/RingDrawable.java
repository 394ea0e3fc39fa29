package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The storage ring: an arc of sweepAngle degrees clockwise from the top, drawn with paint (a
 * stroke of strokeWidth) inside the bounds.
 */
public final class RingDrawable extends Drawable {
    public int progress;
    public int strokeWidth;
    public Paint paint;
    public int sweepAngle;

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float half = strokeWidth / 2f;
        RectF oval = new RectF(b.left + half, b.top + half, b.right - half, b.bottom - half);
        canvas.drawArc(oval, -90, sweepAngle, false, paint);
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
        return PixelFormat.TRANSLUCENT;
    }
}
