/*
 * Custom view that draws a circle centred in its bounds and measures itself as a fixed 48dp
 * square.
 */
package com.midelor.autotest.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class TraceStopOverlayView extends View {
    public TraceStopOverlayView(Context context) {
        super(context);
    }

    @Override 
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        // The radius is half the shorter side so the circle fits, e.g. 144x120 px gives centre
        // (72, 60) and radius 60.
        float size = Math.min(getWidth(), getHeight());
        float width = getWidth() / 2.0f;
        float height = getHeight() / 2.0f;
        canvas.drawCircle(width, height, size / 2.0f, null);
        float density = getResources().getDisplayMetrics().density;
        throw null;
    }

    @Override 
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed square of 48dp regardless of the measure specs
        int sizePx = (int) (getResources().getDisplayMetrics().density * 48.0f);
        // At density 2.0 this is 96x96 px; the int cast truncates, so density 1.33 gives 63 px.
        setMeasuredDimension(sizePx, sizePx);
    }
}
