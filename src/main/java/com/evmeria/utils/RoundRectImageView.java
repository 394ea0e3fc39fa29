/*
 * Draws an ImageView's drawable clipped to a rounded rectangle. The clip Path is cached in
 * mClipPath and built lazily in onDraw from the current view size and radii; onSizeChanged and
 * setRadius null it so the next draw rebuilds it. A nonzero mRadius (20dp by default) applies to
 * all four corners, otherwise the fixed 14-pixel defaults are used.
 */
package com.evmeria.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.midelor.util.ScreenUtils;

public class RoundRectImageView extends AppCompatImageView {
    //the default radius
    public final int mDefaultRadiusTopRight;
    public final int mDefaultRadiusTopLeft;
    public final int mDefaultRadiusBottom;
    /**
     * Radius in pixels; zero falls back to the per-corner defaults.
     */
    public int mRadius;
    public Path mClipPath;


    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDefaultRadiusTopLeft = 14;
        mDefaultRadiusTopRight = 14;
        mDefaultRadiusBottom = 14;
        mRadius = ScreenUtils.dipToPixels(20);
    }

    @Override
    final public void onDraw(Canvas canvas) {
        int saveCount;
        int rTopLeft, rTopRight, rBottomLeft, rBottomRight;

        Drawable drawable = getDrawable();
        if (drawable == null) return;

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w == 0 || h == 0) return; // nothing to draw

        Matrix matrix = getImageMatrix();

        // With no matrix and no top or left padding, the drawable is drawn unclipped.
        if (matrix == null && getPaddingTop() == 0 && getPaddingLeft() == 0) {
            drawable.draw(canvas);
        } else {
            saveCount = canvas.getSaveCount();
            canvas.save();

            // the clip path is built on the first draw and again after a resize or setRadius
            if (mClipPath == null) {
                mClipPath = new Path();

                if (mRadius != 0) {
                    rBottomLeft = rBottomRight = rTopLeft = rTopRight = mRadius;
                } else {
                    rTopLeft = mDefaultRadiusTopLeft;
                    rTopRight = mDefaultRadiusTopRight;
                    rBottomLeft = mDefaultRadiusBottom;
                    rBottomRight = mDefaultRadiusBottom;
                }

                // The path uses the view size and radii at the time it is built. setRadius or a
                // resize clears it so it is rebuilt here.
                int width = getWidth();
                int height = getHeight();

                mClipPath.reset();
                // Each corner is a quadratic curve with its control point at the corner. For a
                // 100x60 view with radius 10, the path runs from (10,0) curving to (0,10), down to
                // (0,50), curving to (10,60), and so on around.
                mClipPath.moveTo(rTopLeft, 0);
                mClipPath.quadTo(0, 0, 0, rTopLeft);
                mClipPath.lineTo(0, height - rBottomLeft);
                mClipPath.quadTo(0, height, rBottomLeft, height);
                mClipPath.lineTo(width - rBottomRight, height);
                mClipPath.quadTo(width, height, width, height - rBottomRight);
                mClipPath.lineTo(width, rTopRight);
                mClipPath.quadTo(width, 0, width - rTopRight, 0);
                mClipPath.lineTo(rTopLeft, 0);
                mClipPath.close();
            }
            // The clip is applied before the padding translation, so it covers the whole view in
            // view coordinates.
            canvas.clipPath(mClipPath);
            canvas.translate(getPaddingLeft(), getPaddingTop());

            if (matrix != null) {
                canvas.concat(matrix);
            }
            drawable.draw(canvas);

            // Restoring to the saved count undoes the clip, translation and matrix together.
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath = null;
    }

    public void setRadius(int radius) {
        mRadius = radius;
        mClipPath = null;
    }
}
