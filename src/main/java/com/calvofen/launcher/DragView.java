/*
 * Draws a fixed bitmap at exactly its own pixel size, with bitmap filtering, and records that it
 * has drawn at least once, which hasDrawn reports.
 */
package com.calvofen.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The picture of the dragged item that follows the finger.
 */
public class DragView extends View {

    private final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean mHasDrawn;

    public DragView(Context context, Bitmap bitmap) {
        super(context);
        mBitmap = bitmap;
    }

    public boolean hasDrawn() {
        return mHasDrawn;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: a 96x96 bitmap always gives a 96x96 view, whatever the
        // parent offers.
        setMeasuredDimension(mBitmap.getWidth(), mBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Set before drawing and never cleared, so hasDrawn stays true after the first frame.
        mHasDrawn = true;
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
    }
}
