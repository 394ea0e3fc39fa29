/*
 * Draws a white bar from the left edge whose length shows progress through a number of steps.
 * onSizeChanged caches the view size, setCount and setCurStep set the step values, and onDraw
 * fills one slice per completed step.
 */
package com.calvofen.launcher.quicksetting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressRectView extends View {
    private int count = 4;
    private int curStep = 0;
    private int height = 0;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width = 0;

    public ProgressRectView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ProgressRectView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mPaint.setColor(Color.parseColor("#ffffff"));
    }

    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The slice width uses integer division. With width 500 and count 4, a slice is 100 px, so
        // curStep 0 fills 100 px and curStep 4 fills all 500 px.
        canvas.drawRect(0.0f, 0.0f, (float) ((this.width / (this.count + 1)) * (this.curStep + 1)), (float) this.height, this.mPaint);
    }

    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw reads these cached values, and they stay 0 until the first size change, so
        // nothing shows before then.
        this.width = w;
        this.height = h;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurStep(int curStep) {
        this.curStep = curStep;
    }
}
