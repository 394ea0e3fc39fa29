/*
 * Clips each draw of the image to a rounded rectangle the size of the view, recomputing the radius
 * from density on every frame.
 */
package com.example.ramdomwallpapertest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView clipped to rounded corners (12 dp). */
public class RoundImageView extends ImageView {
    /**
     * This path is reused across draws and reset each time, so old outlines never pile up.
     */
    private final Path clip = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 12dp in pixels, e.g. 36px at density 3.
        float r = 12 * getResources().getDisplayMetrics().density;
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), r, r, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
