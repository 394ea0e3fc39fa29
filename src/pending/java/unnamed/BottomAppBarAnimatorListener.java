/*
 * Animator listener for a BottomAppBar whose behaviour depends on mode: mode 0 clears the bar's W
 * field when an animation ends, while any other mode forwards animation start to the bar's s0
 * listener and lines up the view returned by C() horizontally.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar, int i) {
        this.mode = i;
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Only mode 0 has end-of-animation work; other modes fall back to the adapter's empty
        // method.
        switch (this.mode) {
            case 0:
                int i = BottomAppBar.u0;
                this.bottomAppBar.W = null;
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        FloatingActionButton floatingActionButton;
        switch (this.mode) {
            case 0:
                int i = BottomAppBar.u0;
                return;
            default:
                BottomAppBar bottomAppBar = this.bottomAppBar;
                bottomAppBar.s0.onAnimationStart(animator);
                View view = bottomAppBar.C();
                // The translation from x(bottomAppBar) is applied only when C() returns a
                // FloatingActionButton; any other view or null is left alone.
                if (view instanceof FloatingActionButton) {
                    floatingActionButton = (FloatingActionButton) view;
                } else {
                    floatingActionButton = null;
                }
                if (floatingActionButton != null) {
                    floatingActionButton.setTranslationX(BottomAppBar.x(bottomAppBar));
                    return;
                }
                return;
        }
    }
}
