/*
 * Draws an installing app's icon at half opacity with a white arc over it that grows clockwise
 * from the top as the level rises, and draws the plain icon once the level reaches 100. Each
 * setLevel goes through onLevelChange, which redraws.
 */
package com.calvofen.launcher;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The icon of an app still being installed: the icon with a ring that fills as the install
 * progresses (level 0 to 100).
 */
public class PreloadIconDrawable extends Drawable {

    private final Drawable mIcon;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingRect = new RectF();
    /**
     * Overall alpha from setAlpha, scaled into the icon's alpha on every draw.
     */
    private int mAlpha = 255;

    public PreloadIconDrawable(Drawable icon) {
        mIcon = icon;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(0xffffffff);
    }

    public boolean hasNotCompleted() {
        return getLevel() < 100;
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        mIcon.setBounds(getBounds());
        // Example: with mAlpha 200, an unfinished icon gets 128 * 200 / 255 = 100.
        mIcon.setAlpha((hasNotCompleted() ? 128 : 255) * mAlpha / 255);
        mIcon.draw(canvas);
        if (hasNotCompleted()) {
            mRingRect.set(getBounds());
            // Inset by half the 4 px stroke so the ring stays inside the bounds.
            mRingRect.inset(2, 2);
            // The sweep is the level as a share of a full turn: level 25 draws 90 degrees.
            canvas.drawArc(mRingRect, -90, 360 * getLevel() / 100f, false, mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        mIcon.setAlpha(alpha);
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mIcon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
