/*
 * Animates a margin on a side sheet's content view. On each frame the margin is computed from
 * startMargin and the animated fraction and applied through the behavior's drag helper. The view
 * is then laid out again.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
   public final SideSheetBehavior behavior;
   public final ViewGroup.MarginLayoutParams marginParams;
   public final int startMargin;
   public final View contentView;

   public SideSheetAnimatorListener(SideSheetBehavior behavior, ViewGroup.MarginLayoutParams marginParams, int startMargin, View contentView) {
      this.behavior = behavior;
      this.marginParams = marginParams;
      this.startMargin = startMargin;
      this.contentView = contentView;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator animator) {
      SheetDragHelper dragHelper = this.behavior.a;
      float fraction = animator.getAnimatedFraction();
      dragHelper.applyMargin(this.marginParams, Interpolators.interpolate(this.startMargin, fraction, 0));
      // Changing layout params alone does not move the view, so a new layout pass is requested.
      this.contentView.requestLayout();
   }
}
