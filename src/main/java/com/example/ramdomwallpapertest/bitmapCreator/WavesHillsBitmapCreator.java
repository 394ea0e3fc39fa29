/*
 * Turns each wave of the parent creator into a filled hill: a lower-frequency crest closed down to
 * the bottom edge, with a drop shadow and a slightly darker outline along the crest. The hooks
 * remove the first pass with alpha 0, make the second pass opaque and filled, and choose a plain
 * background 90% of the time. Since the parent calls drawWave once per wave index in order,
 * higher-index hills, placed lower, are painted over earlier ones.
 */
package com.example.ramdomwallpapertest.bitmapCreator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import unnamed.TrianglePathHelper;
import unnamed.RandomUtils;
import unnamed.IconUtils;

public class WavesHillsBitmapCreator extends WavesBitmapCreator {
    public WavesHillsBitmapCreator(Context context, String cacheFileName) {
        super(context, cacheFileName);
    }

    @Override
    public void drawWave(Canvas canvas, Paint paint, int index, int wavesCount, int centerY, int xOffset,
            double heightFactor, double frequency, int step) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // A third of the parent frequency gives wider, gentler hills.
        double hillFrequency = frequency / 3.0;
        paint.setShadowLayer(px(30), px(15), px(15), 0xC0000000);
        Path path = new Path();
        Path outline = new Path();
        int stepX = step == 0 ? 10 : step;
        // Band spacing, for example a 1920-pixel canvas gives 64, and px(64) at density 3 is 96.
        int px = px(height / 30);
        // Stack the hills vertically around the center
        int startY = px * index + (centerY - px - (wavesCount - 1) * px / 2);
        int x = -xOffset;
        // The path runs 100 pixels past both edges so the filled shape and its shadow have no
        // visible ends.
        width += 100;
        float startX = x - 100;
        float startYF = startY;
        path.moveTo(startX, startYF);
        outline.moveTo(startX, startYF);
        float firstY = 0.0F;
        for (; x <= width; x += stepX) {
            double sin = Math.sin(x * hillFrequency + xOffset);
            float y = (float) (startY + height * sin / heightFactor);
            float xF = x;
            path.lineTo(xF, y);
            outline.lineTo(xF, y);
            // The first crest y is kept to close the left side of the shape.
            if (firstY == 0.0F) {
                firstY = y;
            }
        }
        float bottom = height;
        // The crest is closed down to the bottom-right corner, then back through
        // TrianglePathHelper to the left start, forming a filled region under the crest.
        path.lineTo(width, bottom);
        TrianglePathHelper.drawTriangle(path, startX, bottom, startX, firstY);
        canvas.drawPath(path, paint);
        Paint outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(px(20));
        // The outline follows only the crest path, colored through darkenColor with 0.95 on the
        // fill color.
        outlinePaint.setColor(IconUtils.darkenColor(0.95F, paint.getColor()));
        canvas.drawPath(outline, outlinePaint);
    }

    @Override
    public int getPaintAlphaForFirstPass() {
        return 0;
    }

    @Override
    public int getPaintAlphaForSecondPass() {
        return 255;
    }

    @Override
    public Paint.Style getPaintStyle() {
        return Paint.Style.FILL;
    }

    @Override
    public boolean getPlainBackground() {
        return RandomUtils.chance(0.9F);
    }

    @Override
    public int getStrokeMultiplierForFirstPass() {
        return 2;
    }

    @Override
    public int getStrokeMultiplierForSecondPass() {
        return 2;
    }

    /**
     * Converts dp to pixels using the default display's metrics rather than the context's
     * resources.
     */
    public int px(float dp) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // The dip value is halved. For example, 20 dp at density 3 gives 60, which
        // becomes 30.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)) / 2;
    }
}
