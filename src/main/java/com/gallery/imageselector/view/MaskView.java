package com.gallery.imageselector.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the frame's mask centred over the photo, unscaled: the part of the photo the crop keeps.
 */
public class MaskView extends View {
    private Bitmap mask;

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaskBitmap(Bitmap mask) {
        this.mask = mask;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.mask != null) {
            canvas.drawBitmap(this.mask, (getWidth() - this.mask.getWidth()) / 2f, (getHeight() - this.mask.getHeight()) / 2f, null);
        }
    }
}
