/*
 * Hides the launcher's fading view once its animation ends. A cancelled animation leaves the view
 * as it is.
 */
package com.calvofen.launcher;

import android.animation.Animator;
import android.view.View;

final class Launcher$FadingViewHideListener implements Animator.AnimatorListener {
    /**
     * The launcher whose fading view gets hidden when the animation ends.
     */
    final Launcher launcher;

    public Launcher$FadingViewHideListener(final Launcher launcher) {
        this.launcher = launcher;
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        // Runs only when the animation ends; cancel does nothing here.
        Launcher.getFadingView(launcher).setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }
}
