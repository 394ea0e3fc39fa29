/*
 * Draws a circular gauge: a grey ring, then a coloured arc over it, then an optional bitmap in the
 * middle, in that order on each onDraw. One shared Paint is recoloured before each step, so every
 * step must set its own colour. All geometry is taken from getWidth() for both axes, and height is
 * not read. setPercent and setCenterIcon clamp or store the value and then invalidate, while
 * direct writes to the public fields wait for the next redraw.
 */
package com.welrovan.sidebar.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.midelor.util.Utilities;

import java.util.HashMap;

public class SidebarCircleView extends View {

    /**
     * Stroke width in pixels (3 dp); being static, each constructed instance overwrites it for all
     * instances.
     */
    public static float strokeWidth;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path path = new Path();

    /**
     * Fraction of the ring to fill, kept in 0..1 only when set through setPercent.
     */
    public float percent = 0.5f;

    public Bitmap centerIcon = null;

    /**
     * Ascending upper bounds for the arc colour, used together with colorMap, whose keys must be
     * these same float values.
     */
    public float[] thresholds = new float[]{};

    /**
     * Maps each threshold (boxed Float) to an ARGB colour; the lookup runs only when its size
     * equals thresholds.length.
     */
    public HashMap colorMap = new HashMap<Float, Integer>();

    public SidebarCircleView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SidebarCircleView(final Context context,
                             final AttributeSet attrs,
                             final int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        strokeWidth = Utilities.dpToPx(3f, context.getResources().getDisplayMetrics());
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        drawBg(canvas, width);
        drawCircle(canvas, width);
        drawIcon(canvas, width);
    }

    private void drawBg(Canvas canvas, int width) {
        if (width > 0) {
            paint.setColor(0xFFDCDDDF);
            // Centre uses integer halves; for width 100 and strokeWidth 9 the ring sits at (50,
            // 50) with radius 41.
            canvas.drawCircle(width / 2, width / 2, width / 2 - strokeWidth, paint);
        }
    }

    private void drawIcon(Canvas canvas, int width) {
        if (width > 0 && centerIcon != null) {
            Rect rect = new Rect(0, 0, width, width);
            // 30% inset on every side leaves the icon the middle 40%: width 100 gives the rect
            // 30..70.
            int padding = (int) (width * 0.3f);
            rect.inset(padding, padding);
            // A null source rect draws the whole bitmap scaled into the rect.
            canvas.drawBitmap(centerIcon, null, rect, null);
        }
    }

    private void drawCircle(Canvas canvas, int width) {
        if (width > 0) {
            // Default blue stays when no threshold matches or the sizes differ.
            paint.setColor(0xFF33A0FF);
            // Use the color of the first threshold the percent does not exceed
            if (colorMap.size() == thresholds.length) {
                for(int i = 0; i < thresholds.length; i++) {
                    // First bound at or above percent wins: with {0.05, 0.2, 1} and percent 0.15,
                    // 0.05 fails and 0.2 picks the second colour.
                    if (percent <= thresholds[i]) {
                        Integer color = (Integer) colorMap.get(thresholds[i]);
                        if (color != null) {
                            paint.setColor(color);
                            break;
                        }
                    }
                }
            }
            // Inset by strokeWidth so the stroke stays inside the view.
            RectF rectF = new RectF(strokeWidth,
                    strokeWidth,
                    width - strokeWidth,
                    width - strokeWidth);
            float marginInDegrees = 360 * percent;
            // Starts at twelve o'clock and sweeps clockwise; percent 0.25 gives a 90-degree arc.
            canvas.drawArc(rectF, -90, marginInDegrees, false, paint);
        }
    }

    public void setPercent(float percent) {
        // Clamped to 0..1 before redraw: 1.3 becomes 1 and -0.2 becomes 0.
        this.percent = Math.min(1f, Math.max(0, percent));
        invalidate();
    }

    public void setCenterIcon(Bitmap icon) {
        this.centerIcon = icon;
        invalidate();
    }
}
