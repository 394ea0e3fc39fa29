/*
 * The floating menu controller posts this runnable to shrink its fab away. It cancels that
 * controller's pending show and hide first, so only this latest request runs.
 */
package com.midelor.allapps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Shrinks the fab to zero in 150 ms, half the show time. The menu is disabled as the animation
 * starts, and the scroll listener reads that state.
 */
class FloatingMenuController$HideFabRunnable implements Runnable {

    public final FloatingMenuController controller;

    public FloatingMenuController$HideFabRunnable(FloatingMenuController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        FloatingActionButton fab = this.controller.fab;
        View view = this.controller.menu;

        // Pending callbacks are cleared only while the menu view is attached to a window.
        if (view.getHandler() != null) {
            view.removeCallbacks(this.controller.showFabRunnable);
            view.removeCallbacks(this.controller.hideFabRunnable);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // Shrinks from the fab's present scale, so a hide that cuts off a half-finished show
        // continues from where the fab is without a jump.
        animatorSet.playTogether(ObjectAnimator.ofFloat(fab, "scaleX", fab.getScaleX(), 0.0F),
                ObjectAnimator.ofFloat(fab, "scaleY", fab.getScaleY(), 0.0F));
        animatorSet.setDuration(150L);
        view.setEnabled(false);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Disables the menu again when the shrink finishes.
                FloatingMenuController$HideFabRunnable.this.controller.menu.setEnabled(false);
            }
        });
    }
}
