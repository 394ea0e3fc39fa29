/*
 * The floating menu controller posts this runnable to grow its fab back. It cancels that
 * controller's pending show and hide, then scales the fab from zero to full size over 300 ms.
 */
package com.midelor.allapps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

class FloatingMenuController$ShowFabRunnable implements Runnable {

    public final FloatingMenuController controller;

    public FloatingMenuController$ShowFabRunnable(FloatingMenuController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        FloatingActionButton fab = this.controller.fab;
        View view = this.controller.menu;

        // Drops this controller's pending show and hide, but no other view's callbacks. The
        // handler is null while the view is detached.
        if (view.getHandler() != null) {
            view.removeCallbacks(this.controller.showFabRunnable);
            view.removeCallbacks(this.controller.hideFabRunnable);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // Always starts from zero, so a fab that is already partly shown snaps to nothing before
        // it grows.
        animatorSet.playTogether(ObjectAnimator.ofFloat(fab, "scaleX", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(fab, "scaleY", 0.0F, 1.0F));
        // A factor of 1 gives the standard ease-out, fast at first and slowing near full size.
        animatorSet.setInterpolator(new DecelerateInterpolator(1.0F));
        animatorSet.setDuration(300L);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The menu is enabled only once the grow ends, so during those 300 ms the scroll
                // handler still sees it as disabled.
                FloatingMenuController$ShowFabRunnable.this.controller.menu.setEnabled(true);
            }
        });
    }
}
