/*
 * Circular fill view that draws a growing or shrinking circle in its fill paint, clipped to an
 * inset rectangle. startFromLocation and startFromLocationWithWH build animators that grow the
 * radius from a given value to half the diagonal while moving the centre from a given point to the
 * middle. hideFromLocation does the reverse, shrinking from half the diagonal to a given radius.
 * The animators drive the centerX, centerY and currentRadius setters by property name, and only
 * the radius setter triggers a redraw.
 */
package com.midelor.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.midelor.util.LogDecelerateInterpolator;

public class RevealBackgroundView extends FrameLayout {

  public static final int STATE_FILL_STARTED = 1;
  public static final int STATE_FINISHED = 2;
  public static final int STATE_NOT_STARTED = 0;
  private static final LogDecelerateInterpolator INTERPOLATOR = new LogDecelerateInterpolator();
  ObjectAnimator centerXAnimator;
  ObjectAnimator centerYAnimator;
  ObjectAnimator revealAnimator;
  /**
   * Duration in milliseconds for all three animators. It is read when the animators are built, so
   * setDuration must be called before start or hide.
   */
  private int FILL_TIME = 400;
  private int centerX;
  private int centerY;
  private int currentRadius;
  private Paint fillPaint;
  private int mDelayTime = 0;
  private OnStateChangeListener onStateChangeListener;
  private int state = STATE_NOT_STARTED;
  /**
   * Stays -1 until animators are built. onDraw draws nothing while currentRadius equals this
   * value.
   */
  private int mEndRadius = -1;
  private Rect mRect = new Rect();
  private Rect mPaddingRect = new Rect();
  private Path mPath = new Path();
  private RectF rectF = new RectF();
  Canvas mCanvas = null;
  Bitmap mBitmap = null;

  public interface OnStateChangeListener {
    void onStateChanged();
  }

  public RevealBackgroundView(Context context) {
    super(context);
    init();
  }

  public RevealBackgroundView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public RevealBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @TargetApi(21)
  public RevealBackgroundView(
          Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * The listener fires only on a real change, so repeated calls with the same state notify once.
   */
  private void changeState(int newState) {
    if (this.state != newState) {
      this.state = newState;
      if (this.onStateChangeListener != null) {
        this.onStateChangeListener.onStateChanged();
      }
    }
  }

  private void init() {
    this.fillPaint = new Paint();
    this.fillPaint.setStyle(Paint.Style.FILL);
    this.fillPaint.setAntiAlias(true);
    this.fillPaint.setColor(Color.WHITE);
    // ViewGroups skip onDraw by default; without this the circle would never be drawn.
    setWillNotDraw(false);
  }

  public ValueAnimator[] hideFromLocation(int[] centerPoint, int endRadius) {
    changeState(RevealBackgroundView.STATE_FILL_STARTED);
    int[] currentRadiusArr = new int[2];
    // Half the view's diagonal reaches every corner from the centre. For example, 600×800 gives
    // sqrt(90000 + 160000) = 500.
    currentRadiusArr[0] =
            (int)
                    Math.sqrt(
                            (Math.pow(getWidth(), 2.0d) / 4.0d)
                                    + (Math.pow(getHeight(), 2.0d) / 4.0d));
    mEndRadius = endRadius;
    currentRadiusArr[1] = mEndRadius;
    // The property name maps to setCurrentRadius, which invalidates, so every animation frame
    // redraws the view.
    revealAnimator =
            ObjectAnimator.ofInt(this, "currentRadius", currentRadiusArr)
                    .setDuration(this.FILL_TIME);
    revealAnimator.setInterpolator(INTERPOLATOR);
    revealAnimator.setDuration(this.FILL_TIME);
    revealAnimator.setStartDelay(this.mDelayTime);
    // Moves the centre from the middle of the view to the target point while the radius shrinks.
    centerXAnimator =
            ObjectAnimator.ofInt(
                            this, "centerX", new int[]{getWidth() / 2, centerPoint[0]})
                    .setDuration(this.FILL_TIME);
    centerXAnimator.setDuration(this.FILL_TIME);
    centerXAnimator.setInterpolator(INTERPOLATOR);
    centerXAnimator.setStartDelay(this.mDelayTime);
    centerYAnimator =
            ObjectAnimator.ofInt(
                            this, "centerY", new int[]{getHeight() / 2, centerPoint[1]})
                    .setDuration(this.FILL_TIME);
    centerYAnimator.setDuration(this.FILL_TIME);
    centerYAnimator.setInterpolator(INTERPOLATOR);
    centerYAnimator.setStartDelay(this.mDelayTime);
    // Nothing here starts the animators; they run only after the caller starts them.
    return new ObjectAnimator[]{this.revealAnimator, this.centerXAnimator, this.centerYAnimator};
  }

  @Override
  public void onDraw(Canvas canvas) {
    canvas.getClipBounds(mRect);
    // The left edge is inset by five times the left padding and the right edge by four times the
    // right padding. For example, a left padding of 4 puts the edge at 20.
    mRect.left = 5 * getPaddingLeft();
    mRect.right = getWidth() - (4 * getPaddingRight());
    mRect.top = getPaddingTop();
    mRect.bottom = getHeight() - getPaddingBottom();
    // The finished state fills the whole inset rectangle whatever the radius. Otherwise nothing is
    // drawn when the radius equals mEndRadius, and any other radius draws a clipped circle.
    if (this.state == STATE_FINISHED) {
      canvas.drawRect(
              mRect.left, mRect.top, mRect.right, mRect.bottom, this.fillPaint);
    } else if (mEndRadius <= currentRadius && mEndRadius >= currentRadius) {
      // Nothing is drawn once the radius equals its end value.
    } else {
      // Clipping keeps the circle inside the inset rectangle even when its radius reaches past the
      // view's edges.
      canvas.clipRect(this.mRect);
      canvas.drawCircle(
              (float) this.centerX, (float) this.centerY, (float) this.currentRadius, this.fillPaint);
    }
  }

  @Override
  public void setBackgroundDrawable(Drawable drawable) {
    if (drawable != null) {
      // mRect takes the drawable's bounds here, though onDraw resets all four of its sides before
      // drawing.
      mRect = new Rect(drawable.getBounds());
      drawable.getPadding(mPaddingRect);
    }
    super.setBackgroundDrawable(drawable);
  }

  public void setCenterX(int pointX) {
    // No invalidate here; the redraw comes from setCurrentRadius, whose animator runs with the
    // same timing.
    this.centerX = pointX;
  }

  public void setCenterY(int pointY) {
    this.centerY = pointY;
  }

  public void setCurrentRadius(int radius) {
    this.currentRadius = radius;
    invalidate();
  }

  public void setDelay(int delay) {
    // The start delay in milliseconds applies to all three animators built after this call.
    this.mDelayTime = delay;
  }

  public void setDuration(int duration) {
    this.FILL_TIME = duration;
  }

  public void setFillPaintAlpha(int alpha) {
    this.fillPaint.setAlpha(alpha);
  }

  public void setFillPaintColor(int paint) {
    this.fillPaint.setColor(paint);
  }

  public void setOnStateChangeListener(OnStateChangeListener listener) {
    this.onStateChangeListener = listener;
  }

  public void setToFinishedFrame() {
    // Jumps straight to a full fill without any animation.
    changeState(RevealBackgroundView.STATE_FINISHED);
    invalidate();
  }

  public ValueAnimator[] startFromLocation(int[] centerPoint, int startRadius) {
    changeState(STATE_FILL_STARTED);
    // Uses the current size, so before layout both dimensions are 0 and the end radius is 0.
    // startFromLocationWithWH takes the size explicitly.
    return startFromLocationWithWH(centerPoint, startRadius, getWidth(), getHeight());
  }

  public ObjectAnimator[] startFromLocationWithWH(
          int[] centerPoint, int startRadius, int width, int height) {
    ObjectAnimator[] animatorArr;
    // State 1 is STATE_FILL_STARTED, so after startFromLocation this call changes nothing and
    // sends no second notification.
    changeState(1);
    int[] currentRadiusArr = new int[2];
    currentRadiusArr[0] = startRadius;
    // For example, 1080×1920 gives sqrt(291600 + 921600) ≈ 1101, which becomes both the end radius
    // and the value that stops drawing.
    currentRadiusArr[1] =
            (int)
                    Math.sqrt(
                            (Math.pow((double) width, 2.0d) / 4.0d)
                                    + (Math.pow((double) height, 2.0d) / 4.0d));
    mEndRadius = currentRadiusArr[1];
    revealAnimator =
            ObjectAnimator.ofInt(this, "currentRadius", currentRadiusArr)
                    .setDuration((long) this.FILL_TIME);
    revealAnimator.setInterpolator(INTERPOLATOR);
    revealAnimator.setDuration((long) this.FILL_TIME);
    revealAnimator.setStartDelay((long) this.mDelayTime);
    int[] centerXarr = new int[2];
    centerXarr[0] = centerPoint[0];
    // The centre is set at once so that frames drawn during the start delay already use the touch
    // point.
    this.centerX = centerXarr[0];
    this.centerY = centerPoint[1];
    // The centre moves to the middle of the given size while the circle grows.
    centerXarr[1] = width / 2;
    centerXAnimator =
            ObjectAnimator.ofInt(this, "centerX", centerXarr).setDuration(this.FILL_TIME);
    centerXAnimator.setDuration((long) this.FILL_TIME);
    centerXAnimator.setInterpolator(INTERPOLATOR);
    centerXAnimator.setStartDelay((long) this.mDelayTime);
    centerYAnimator =
            ObjectAnimator.ofInt(
                            this, "centerY", new int[]{centerPoint[1], height / 2})
                    .setDuration(this.FILL_TIME);
    centerYAnimator.setDuration((long) this.FILL_TIME);
    centerYAnimator.setInterpolator(INTERPOLATOR);
    centerYAnimator.setStartDelay((long) this.mDelayTime);
    animatorArr = new ObjectAnimator[]{this.revealAnimator, this.centerXAnimator, this.centerYAnimator};
    return animatorArr;
  }
}
