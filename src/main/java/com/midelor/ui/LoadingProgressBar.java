/*
 * Loading indicator that inflates a layout of three dots and a text label, keeps references to
 * them, and pulses the dots with staggered, endlessly repeating scale animations. addDots builds
 * and starts the animation, and attaching or detaching the view restarts or cancels it.
 * setLoadingTextViewColor tints the label and each dot's background.
 */
package com.midelor.ui;

import com.calvofen.launcher.R;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingProgressBar extends FrameLayout {
  public final View dot1;
  public final View dot2;
  public final View dot3;
  public final TextView loadingTextView;
  public AnimatorSet animatorSet;
  public ObjectAnimator animator;

  public LoadingProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflated with no parent, then added as this frame's only child, so the dots and label found
    // below live inside this view.
    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.loading_progress_bar, null);
    dot1 = linearLayout.findViewById(R.id.dot1);
    dot2 = linearLayout.findViewById(R.id.dot2);
    dot3 = linearLayout.findViewById(R.id.dot3);
    loadingTextView = (TextView) linearLayout.findViewById(R.id.loadingText);
    addView(linearLayout);
  }

  public static ObjectAnimator createScaleXAnimator(View view) {
    // Repeat mode 2 reverses and repeat count -1 repeats forever, so the view shrinks from full
    // width to zero and grows back, 500 ms each way.
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0F, 0.0F});
    objectAnimator.setRepeatMode(2);
    objectAnimator.setRepeatCount(-1);
    objectAnimator.setDuration(500L);
    return objectAnimator;
  }

  public static ObjectAnimator createScaleYAnimator(View view) {
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0F, 0.0F});
    objectAnimator.setRepeatMode(2);
    objectAnimator.setRepeatCount(-1);
    objectAnimator.setDuration(500L);
    return objectAnimator;
  }

  /** Starts the dots shrinking and regrowing one after another, until the view is removed. */
  public void addDots() {
    // Cancelling the previous set first stops repeated calls from stacking several endless
    // animations on the same dots.
    if (animatorSet != null) animatorSet.cancel();
    animatorSet = new AnimatorSet();
    AnimatorSet.Builder builder = null;
    View[] dots = {dot1, dot2, dot3};
    for (int i = 0; i < dots.length; i++) {
      // Missing dots are skipped; if all three are missing, the builder stays null and the set
      // starts with no children.
      if (dots[i] == null) continue;
      animator = createScaleXAnimator(dots[i]);
      ObjectAnimator scaleY = createScaleYAnimator(dots[i]);
      // Each dot starts 160 ms after the one before it, so dot1 starts at 0 ms, dot2 at 160 ms and
      // dot3 at 320 ms, which gives the wave effect.
      animator.setStartDelay(i * 160L);
      scaleY.setStartDelay(i * 160L);
      // The first scaleX animator anchors the builder through play, and every later animator joins
      // it with with, so all of them start together apart from their own delays. The animator
      // field ends up holding the last dot's scaleX animator.
      builder = builder == null ? animatorSet.play(animator) : builder.with(animator);
      builder.with(scaleY);
    }
    animatorSet.start();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Restarts a set that was built earlier but is not running, so the dots pulse again when the
    // view returns to a window.
    if (animatorSet != null && !animatorSet.isStarted()) animatorSet.start();
  }

  @Override
  protected void onDetachedFromWindow() {
    // The animators repeat forever, so they are cancelled here to stop them running while the view
    // is off screen.
    if (animatorSet != null) animatorSet.cancel();
    super.onDetachedFromWindow();
  }

  public void setLoadingTextViewColor(int color) {
    if (loadingTextView != null) {
      loadingTextView.setTextColor(color);
    }

    if (dot1 != null) {
      Drawable background = dot1.getBackground();
      // SRC_ATOP keeps the dot shape's alpha and replaces its colour, so the dot takes the given
      // colour and keeps its outline.
      background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
      dot1.setBackgroundDrawable(background);
    }

    if (dot2 != null) {
      Drawable background = dot2.getBackground();
      background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
      dot2.setBackgroundDrawable(background);
    }

    if (dot3 != null) {
      Drawable background = dot3.getBackground();
      background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
      dot3.setBackgroundDrawable(background);
    }
  }
}
