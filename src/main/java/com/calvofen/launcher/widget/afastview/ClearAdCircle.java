/*
 * Draws a circular gauge: a white disk, a light full ring, a colored arc sweeping clockwise from
 * the top, and the sweep shown as a percentage in the center. The arc angle is held in msweepAngle
 * and set by setCurrentValue, which the constructor's ValueAnimator calls on every frame.
 * setCurrentSweepAngle only loads the animator's values and does not start it. Extra listeners can
 * be attached with setListener. oldSweepAngle records the angle reached whenever the animation
 * ends or is canceled.
 */
package com.calvofen.launcher.widget.afastview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.calvofen.launcher.R;

public class ClearAdCircle extends View {
    private float mCx;
    private float mCy;

    final Rect mTextBounds = new Rect();
    private float textOffset = 0;
    private int mTextColor = 0xFF757575;

    private int mCenterTextSize = 20;

    private final ValueAnimator mValueAnimator;
    private RectF arcBounds;

    private float msweepAngle = 0f;
    private float oldSweepAngle = 0f;
    private float currentSweepAngle = 0f;
    private float StrokeWidth = 20;
    private float circleStrokeWidth = 0;
    private float circleRadius = 0;
    private final Paint mPaint;

    public ClearAdCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        StrokeWidth = getResources().getDimension(2131165462);
        circleStrokeWidth = StrokeWidth;
        mPaint.setTextSize(getResources().getDimension(R.dimen.hot_app_page_clear_memory_circle_title_text_size));
        mPaint.setTypeface(Typeface.SANS_SERIF);

        // The default range is 0 to 270 degrees with linear timing; setCurrentSweepAngle replaces
        // these values.
        mValueAnimator = ValueAnimator.ofFloat(0f,270f);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                setCurrentValue(value);
                // Cancels the animator when a frame lands exactly on the target angle; a cancel,
                // like an end, then records oldSweepAngle.
                if (value == currentSweepAngle) {
                    mValueAnimator.cancel();
                }
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oldSweepAngle = msweepAngle;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                oldSweepAngle = msweepAngle;
            }
        });
        mValueAnimator.setInterpolator(new LinearInterpolator());
        BitmapFactory.decodeResource(getResources(), R.drawable.clear_ad_finger_picture);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearAdCircle);
        // Center text size in pixels from the layout attribute, or 25px if the attribute is
        // absent; onDraw applies it over the paint text size set above.
        mCenterTextSize = a.getDimensionPixelSize(R.styleable.ClearAdCircle_centerTextSize,25);
        a.recycle();
    }

    public void setListener(Animator.AnimatorListener l) {
        if (l != null) {
            mValueAnimator.addListener(l);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The radius is 90% of the smaller half-dimension less the left padding, e.g. 200x160 with
        // 10px padding gives (80 - 10) * 0.9 = 63.
        circleRadius = (Math.min(w / 2, h / 2) - getPaddingLeft() - 0) * 0.9f;
        mCx = getMeasuredWidth() / 2;
        mCy = getMeasuredHeight() / 2;

        // Each edge is inset by its padding plus half of each stroke width, so the stroked ring
        // stays inside the padding; because circleStrokeWidth equals StrokeWidth, the total inset
        // is one full stroke.
        float left = getPaddingLeft() + 0 + circleStrokeWidth / 2 + StrokeWidth / 2;
        float top = getPaddingTop() + 0 + circleStrokeWidth / 2 + StrokeWidth / 2;
        float right = w - getPaddingRight() - 0 - circleStrokeWidth / 2 - StrokeWidth / 2;
        float bottom = h - getPaddingBottom() - 0 - circleStrokeWidth / 2 - StrokeWidth / 2;
        arcBounds = new RectF(left, top, right, bottom);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(mCx, mCy, circleRadius, mPaint);

        mPaint.setColor(0xFFF3F3F3);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(StrokeWidth);
        // The full 360-degree track is drawn first, so the colored arc that starts at -90 (twelve
        // o'clock) paints over it.
        canvas.drawArc(arcBounds, -90, 360, false, mPaint);


        // The arc color steps at 180 and 280 degrees, that is at 50% and about 77% of the circle.
        if (msweepAngle >= 280){
            mPaint.setColor(0xFFFF7366);
        } else if (msweepAngle >= 180) {
            mPaint.setColor(0xFFFBA400);
        } else {
            mPaint.setColor(0xFF00C176);
        }

        canvas.drawArc(arcBounds, -90, msweepAngle, false, mPaint);

        mPaint.setColor(mTextColor);
        mPaint.setStrokeWidth(0);

        mPaint.setTextSize(mCenterTextSize);
        // Degrees become a whole percent by integer math, e.g. 270 * 10 / 36 = 75.
        String text = (int)msweepAngle * 10 / 36 + "%";
        textOffset = mPaint.measureText(text) / 2;
        int length = text.length() - 1;
        // The bounds leave out the trailing percent sign, and only their height is used: it puts
        // the baseline half a digit height below the center so the digits sit vertically centered.
        mPaint.getTextBounds(text, 0, length, mTextBounds);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawText(text, mCx - textOffset, mCy + mTextBounds.height() / 2, mPaint);
    }

    public void setCenterTextColor(int color) {
        mTextColor = color;
    }


    public void setCurrentValue(float currentValue) {
        msweepAngle = currentValue;
        invalidate();
    }
    public float getOldSweepAngle() {
        // Falls back to the current angle while no previous angle has been recorded, since
        // oldSweepAngle stays 0 until the first change.
        return oldSweepAngle == 0 ? msweepAngle : oldSweepAngle;
    }

    public float getCurrentSweepAngle() {
        return currentSweepAngle;
    }

    public void setCurrentSweepAngle(float currentSweepAngle) {
        oldSweepAngle = msweepAngle;
        this.currentSweepAngle = currentSweepAngle;
        // From 0 the animation rises to the target, toward 0 it falls, and otherwise it falls to 0
        // before rising, e.g. going from 200 to 120 loads 200, 0, 120.
        if (msweepAngle == 0) {
            mValueAnimator.setFloatValues(0, currentSweepAngle);
        } else if (currentSweepAngle == 0) {
            mValueAnimator.setFloatValues(msweepAngle, 0);
        } else {
            mValueAnimator.setFloatValues(msweepAngle, 0, currentSweepAngle);
        }
    }
}
