/*
 * Text span that draws a drawable tinted to the text paint's colour, sized as a square as tall as
 * the font's line.
 */
package com.midelor.allapps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class TintedDrawableSpan extends DynamicDrawableSpan {

    public final Drawable drawable;
    public int tintColor;

    public TintedDrawableSpan(Context context, int resId) {
        // Passes 0, which is DynamicDrawableSpan's bottom alignment.
        super(0);
        final Drawable drawable;
        drawable = context.getDrawable(resId);
        this.drawable = drawable;
        tintColor = 0;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int newColor = paint.getColor();
        // The last colour is cached so the drawable is re-tinted only on a change. Because the
        // cache starts at 0, a first draw with colour 0 applies no tint.
        if (tintColor != newColor) {
            tintColor = newColor;
            drawable.setTint(newColor);
        }
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
        Paint.FontMetricsInt metrics = fontMetrics;
        if (fontMetrics == null) {
            metrics = paint.getFontMetricsInt();
        }
        int height = metrics.bottom - metrics.top;
        // Bounds are set while the span is measured, which happens before drawing. For example,
        // top -30 and bottom 8 give a 38 by 38 drawable.
        drawable.setBounds(0, 0, height, height);
        return super.getSize(paint, text, start, end, metrics);
    }
}
