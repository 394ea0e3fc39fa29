/*
 * Draws a circular progress gauge: a white filled disc, a full background ring, a coloured arc
 * whose length is the current sweep angle, and a centred percentage label. Callers set a target
 * with setCurrentSweepAngle and then call startCleared, which plays a linear ValueAnimator. Each
 * animated value goes through setCurrentValue into msweepAngle and triggers a redraw.
 * onSizeChanged computes the centre, disc radius and arc bounds that onDraw relies on.
 * currentSweepAngle is the shared target that both the update listener and startCleared read.
 */
package com.calvofen.launcher.widget.afastview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.calvofen.launcher.R;

public class LoadingCircle extends View {
    private float msweepAngle = 0.0f;
    private float oldSweepAngle = 0.0f;
    private final Paint mPaint;
    private RectF arcRect;
    private float StrokeWidth;
    private final ValueAnimator mValueAnimator;
    /**
     * Target angle for the next run; the update listener stops the animator once the animated
     * value reaches it.
     */
    private float currentSweepAngle = 0.0f;
    private float textOffset;
    private final Context mContext;
    private float textSize;
    private float circleStrokeWidth;
    private float centerX;
    private float centerY;
    private float circleRadius;

    public LoadingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.StrokeWidth = 10.0f;
        this.textOffset = 0.0f;
        this.textSize = 20.0f;
        this.circleStrokeWidth = 3.0f;
        this.circleRadius = 0.0f;
        this.mContext = context;
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setDither(true);
        this.mPaint.setStrokeJoin(Paint.Join.ROUND);
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.StrokeWidth = getResources().getDimension(R.dimen.widget_compose_progress_width);
        this.circleStrokeWidth = this.StrokeWidth;
        this.textSize = getResources().getDimension(R.dimen.widget_compose_progress_text_size);

        this.mPaint.setTextSize(this.textSize);
        this.mPaint.setTypeface(Typeface.SANS_SERIF);

        // The paint keeps the full size. The halved value is only used in onDraw, where the
        // baseline is moved down by half the text size, less half of clear_ad_progress_offset, so
        // the glyphs sit roughly centred vertically.
        this.textSize = this.textSize / 2.0f;

        this.mValueAnimator = ValueAnimator.ofFloat(0.0f, 270.0f);
        this.mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                setCurrentValue(value);
                // With keyframes {old, 0, target}, the first half of the run sweeps down to zero,
                // so a value can only equal the target in the second half. Checking the fraction
                // keeps a match on the way down from ending the run early. The comparison is exact
                // float equality.
                if (animation.getAnimatedFraction() >= 0.5f && value == readCurrentSweepAngle(LoadingCircle.this)) {
                    getValueAnimator(LoadingCircle.this).cancel();
                }
            }
        });
        this.mValueAnimator.setInterpolator(new LinearInterpolator());
        BitmapFactory.decodeResource(getResources(), R.drawable.upgrade_bubbles_2);

    }

    public static float readCurrentSweepAngle(LoadingCircle circle) {
        return circle.currentSweepAngle;
    }

    public static ValueAnimator getValueAnimator(LoadingCircle circle) {
        return circle.mValueAnimator;
    }

    public float getCurrentSweepAngle() {
        return this.currentSweepAngle;
    }

    public float getOldSweepAngle() {
        return this.oldSweepAngle == 0.0f ? this.msweepAngle : this.oldSweepAngle;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = mPaint;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        canvas.drawCircle(centerX, centerY, circleRadius, mPaint);

        this.mPaint.setColor(-789517);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setStrokeWidth(this.StrokeWidth);

        canvas.drawArc(this.arcRect, -90.0f, 360.0f, false, this.mPaint);
        if (this.msweepAngle >= 280.0f) {
            this.mPaint.setColor(-35994);
        } else if (this.msweepAngle >= 180.0f) {
            this.mPaint.setColor(-285696);
        } else {
            this.mPaint.setColor(-16727690);
        }
        canvas.drawArc(this.arcRect, -90.0f, this.msweepAngle, false, this.mPaint);

        this.mPaint.setStrokeWidth(0.0f);
        // The cast binds before the multiplication, so the angle is truncated first: 270.6 degrees
        // gives 270 * 10 / 36 = 75, shown as "75%", and 360 gives "100%".
        int scaledAngle = (int)this.msweepAngle * 10;
        String text = scaledAngle / 36 + "%";
        this.textOffset = this.mPaint.measureText(text) / 2.0F;

        this.mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        int offset = this.mContext.getResources().getDimensionPixelOffset(R.dimen.clear_ad_progress_offset) / 2;
        canvas.drawText(text, this.centerX - this.textOffset, this.centerY + this.textSize - (float)offset, this.mPaint);
    }

    /**
     * This must run before onDraw, because it creates arcRect, which both arcs in onDraw use.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The radius is 90% of the smaller half-dimension minus the left padding; a 200 x 160 view
        // with 10 px padding gives 0.9 * (80 - 10) = 63.
        this.circleRadius = (0.9f * (float)(Math.min(w / 2, h / 2) - this.getPaddingLeft()));
        this.centerX = (this.getMeasuredWidth() / 2);
        this.centerY = (this.getMeasuredHeight() / 2);

        // Each edge is inset by the padding plus half of each stroke width, so the ring's stroke
        // stays inside the view instead of being clipped.
        float left = (float)this.getPaddingLeft() + this.circleStrokeWidth / 2.0F + this.StrokeWidth / 2.0F;
        float top = (float)this.getPaddingTop() + this.circleStrokeWidth / 2.0F + this.StrokeWidth / 2.0F;
        float right = (float)w - (float)this.getPaddingRight() - this.circleStrokeWidth / 2.0F - this.StrokeWidth / 2.0F;
        float bottom = (float)h - (float)this.getPaddingBottom() - this.circleStrokeWidth / 2.0F - this.StrokeWidth / 2.0F;
        this.arcRect = new RectF(left, top, right, bottom);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * This only prepares the keyframes old, 0, target; nothing animates until startCleared is
     * called.
     */
    public void setCurrentSweepAngle(float sweepAngle) {
        this.oldSweepAngle = this.msweepAngle;
        this.currentSweepAngle = sweepAngle;

        float[] f = new float[] {this.oldSweepAngle, 0.0F, sweepAngle};

        this.mValueAnimator.setFloatValues(f);
    }

    public void setCurrentValue(float currentValue) {
        this.msweepAngle = currentValue;
        this.invalidate();
    }

    /**
     * Null is ignored; each call adds another listener, so repeated calls accumulate listeners.
     */
    public void setListener(Animator.AnimatorListener listener) {
        if (listener != null) {
            this.mValueAnimator.addListener(listener);
        }
    }

    public final void startCleared() {
        if (this.currentSweepAngle <= 0.0f) {
            this.currentSweepAngle = 180.0f;
        }
        this.mValueAnimator.cancel();
        // The duration scales at 3000 ms per full turn after the angle is truncated: a 270 degree
        // target runs 270 * 3000 / 360 = 2250 ms, and the default of 180 runs 1500 ms.
        long duration = (long) this.currentSweepAngle * 3000L / 360L;
        this.mValueAnimator.setDuration(duration);
        this.mValueAnimator.start();
    }
}
