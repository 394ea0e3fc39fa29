/*
 * Draws an endlessly repeating ripple: a filled circle grows from the view's center while fading
 * out, and a second circle trails it by a fixed gap. The animators are created and started on the
 * first measure that yields a non-zero size; onDraw paints from the radius and alpha they write
 * into fields. startAnim restarts them if needed, and destroy cancels them and drops their
 * listeners.
 */
package com.calvofen.launcher.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.calvofen.launcher.Utilities;

public class RippleAnimView extends View {

    private final Paint mOuterPaint;
    private final Paint mInnerPaint;

    private int mWidth;
    private int mHeight;
    private int mAlpha;
    private float mRadius;

    private ValueAnimator alphaValueAnim;
    private ValueAnimator radiusValueAnim;
    private float cx, cy;
    /**
     * Gap in pixels between the outer circle and the trailing inner circle.
     */
    private final float midRadius = 100;
    private boolean isStart;
    private final int duration = 1500;

    public RippleAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // outside path
        mOuterPaint = new Paint();
        mOuterPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mOuterPaint.setAntiAlias(true);
        mOuterPaint.setColor(0xff65a7f0);
        mOuterPaint.setAlpha(42);

        // inside path
        mInnerPaint = new Paint();
        mInnerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mInnerPaint.setAntiAlias(true);
        mInnerPaint.setColor(0xff5a97d6);
        mInnerPaint.setAlpha(42);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Setup runs only once; later measures return here.
        if (mWidth != 0 && mHeight != 0) {
            return;
        }
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // With a zero size no animators exist yet, so a later measure retries.
        if (mWidth == 0 || mHeight == 0) {
            return;
        }
        cx = mWidth / 2f;
        cy = mHeight / 2f;
        // Example: width 400 gives cx 200, so the radius runs 0 to 300, ending 100 past the
        // horizontal edges; height does not affect it.
        radiusValueAnim = ValueAnimator.ofInt(0, (int) (cx + midRadius));
        radiusValueAnim.setDuration(duration);
        radiusValueAnim.setInterpolator(new LinearInterpolator());
        radiusValueAnim.setRepeatCount(ValueAnimator.INFINITE);

        radiusValueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float radius = (Integer) animation.getAnimatedValue();
                setRippleRadius(RippleAnimView.this, radius);
            }
        });

        // Fades from 42, the paints' starting alpha, to 0 over the same 1500 ms, so both circles
        // vanish as they reach full size.
        alphaValueAnim = ValueAnimator.ofInt(42, 0);
        alphaValueAnim.setDuration(duration);
        alphaValueAnim.setInterpolator(new LinearInterpolator());
        alphaValueAnim.setRepeatCount(ValueAnimator.INFINITE);

        alphaValueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (Integer) animation.getAnimatedValue();
                setRippleAlpha(RippleAnimView.this, alpha);
                // Only this listener invalidates; the radius listener just stores its value, which
                // shows on the redraw requested here.
                invalidate();
            }
        });
        alphaValueAnim.start();
        radiusValueAnim.start();
        isStart = true;
    }

    public static void setRippleAlpha(RippleAnimView animView, int alpha) {
        animView.mAlpha = alpha;
    }

    public static void setRippleRadius(RippleAnimView animView, float radius) {
        animView.mRadius = radius;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mOuterPaint.setAlpha(mAlpha);
        canvas.drawCircle(cx, cy, mRadius, mOuterPaint);

        // Example: at radius 250 the inner circle is drawn with radius 150; below 100 it is
        // skipped.
        if (mRadius > midRadius) {
            mInnerPaint.setAlpha(mAlpha);
            canvas.drawCircle(cx, cy, mRadius - midRadius, mInnerPaint);
        }
    }

    /**
     * isStart stays true, so startAnim after destroy returns at once.
     */
    public final void destroy() {
        if (alphaValueAnim != null && radiusValueAnim != null) {
            alphaValueAnim.cancel();
            radiusValueAnim.cancel();
            alphaValueAnim.removeAllUpdateListeners();
            radiusValueAnim.removeAllUpdateListeners();
        }
    }

    /**
     * Does nothing before the first non-zero measure, since the animators are still null, or when
     * they are already running.
     */
    public final void startAnim() {
        if (isStart) {
            return;
        }
        if (alphaValueAnim != null && radiusValueAnim != null) {
            if (!alphaValueAnim.isStarted()) {
                alphaValueAnim.start();
            } else if (Utilities.ATLEAST_KITKAT) {
                alphaValueAnim.resume();
            } else {
                alphaValueAnim.cancel();
                alphaValueAnim.start();
            }

            if (!radiusValueAnim.isStarted()) {
                radiusValueAnim.start();
            } else if (Utilities.ATLEAST_KITKAT) {
                alphaValueAnim.resume();
            } else {
                alphaValueAnim.cancel();
                alphaValueAnim.start();
            }
            isStart = true;
        }
    }
}
