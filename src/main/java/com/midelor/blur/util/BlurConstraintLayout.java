/*
 * Draws its children over a blurred wallpaper drawable and clips everything, background included,
 * to mPath. The path is rebuilt on each size change and on setRoundCorner, which also sets the
 * drawable's radius so the blur and the clip share one corner size.
 */
package com.midelor.blur.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout on a BlurDrawable background, clipped to a path: a rounded rect by default;
 * subclasses fill the path in configClipPath.
 */
public class BlurConstraintLayout extends ConstraintLayout {
    private final Path mPath = new Path();
    private final BlurDrawable mBlurDrawable;
    private float mRoundCorner;

    public BlurConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBlurDrawable = new BlurDrawable(BlurWallpaperProvider.getInstance(context), 0);
        setBackground(mBlurDrawable);
    }

    public void setRoundCorner(float roundCorner) {
        mRoundCorner = roundCorner;
        mBlurDrawable.radius = roundCorner;
        configClipPath();
        invalidate();
    }

    public BlurDrawable getBlurDrawable() {
        return mBlurDrawable;
    }

    public Path getPath() {
        return mPath;
    }

    public void configClipPath() {
        mPath.reset();
        mPath.addRoundRect(0, 0, getWidth(), getHeight(), mRoundCorner, mRoundCorner, Path.Direction.CW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // configClipPath reads getWidth and getHeight, which already hold the new size here, so
        // the clip follows every resize.
        configClipPath();
    }

    @Override
    public void draw(Canvas canvas) {
        // Saving before clipPath and restoring to this count afterwards keeps the clip from
        // reaching later drawing on the same canvas.
        int count = canvas.save();
        if (!mPath.isEmpty()) {
            canvas.clipPath(mPath);
        }
        super.draw(canvas);
        canvas.restoreToCount(count);
    }
}
