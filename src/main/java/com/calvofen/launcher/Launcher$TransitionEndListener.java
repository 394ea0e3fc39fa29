/*
 * When a launcher transition animation ends, tells the view, if it implements
 * LauncherTransitionable, that the transition has ended and then reports the final progress value
 * 1.0. The launcher argument is not stored, and animation start does nothing.
 */
package com.calvofen.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.midelor.LauncherTransitionable;

final class Launcher$TransitionEndListener extends AnimatorListenerAdapter {
    final View fromView;

    public Launcher$TransitionEndListener(Launcher launcher, View view) {
        this.fromView = view;
    }

    public void onAnimationEnd(Animator animator) {
        View endView = fromView;
        if (endView instanceof LauncherTransitionable) {
            ((LauncherTransitionable) endView).onLauncherTransitionEnd();
        }
        View stepView = fromView;
        if (stepView instanceof LauncherTransitionable) {
            ((LauncherTransitionable) stepView).onLauncherTransitionStep(1.0f);
        }
    }

    public void onAnimationStart(Animator animator) {
    }
}
