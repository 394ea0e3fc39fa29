/*
 * Fades two views on each animation frame. It reads the animator's Float value and has
 * FocusUtils.computeCrossFadeAlphas fill the two-slot alphas buffer. Slot 0 goes to the first view
 * and slot 1 to the second. The buffer is allocated once and reused on every frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;

public final class CrossFadeListener implements ValueAnimator.AnimatorUpdateListener {
   public final View firstView;
   public final float[] alphas;
   public final View secondView;
   
   public CrossFadeListener(ActionMenuView firstView, ActionMenuView secondView) {       
      this.firstView = firstView;
      this.secondView = secondView;
      this.alphas = new float[2];
   }
   
   public void onAnimationUpdate(ValueAnimator animation) {
      Object animatedValue = animation.getAnimatedValue();
      // The animator must produce Float values, or this cast throws.
      float progress = ((Float)animatedValue).floatValue();
      float[] alphas = this.alphas;
      FocusUtils.computeCrossFadeAlphas(alphas, progress);
      // Either view may be null and is then skipped.
      if (this.firstView != null) {
         this.firstView.setAlpha(this.alphas[0]);
      }
      
      if (this.secondView != null) {
         this.secondView.setAlpha(this.alphas[1]);
      }
      
   }
}
