/*
 * Provides a circular view outline around a fixed center whose radius moves between a start and an
 * end radius. setProgress stores the circle, and getOutline reports the most recently stored one.
 */
package com.midelor.util;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class RevealOutlineProvider extends ViewOutlineProvider {
    private final float mStartRadius;
    private final float mEndRadius;
    private final int mCenterX;
    private final int mCenterY;
    private final Rect mOval = new Rect();
    private int mRadius;

    public RevealOutlineProvider(float startRadius, float endRadius, int centerX, int centerY) {
        mStartRadius = startRadius;
        mEndRadius = endRadius;
        mCenterX = centerX;
        mCenterY = centerY;
    }

    public void setProgress(float progress) {
        // Linear interpolation, truncated to int: start 10, end 110 and progress 0.5 give 60, so
        // the oval spans 120 pixels.
        mRadius = (int) ((1f - progress) * mStartRadius + progress * mEndRadius);
        mOval.set(mCenterX - mRadius, mCenterY - mRadius, mCenterX + mRadius, mCenterY + mRadius);
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setRoundRect(mOval, mRadius);
    }
}
