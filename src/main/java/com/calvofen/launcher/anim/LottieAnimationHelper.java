/*
 * Creates a masked Lottie container for the launcher, with its animation view hidden at first, and
 * serves as the animation listener. When an animation ends it removes every listener from the
 * animation view and detaches the container from its parent, if it has one.
 */
package com.calvofen.launcher.anim;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.calvofen.launcher.Launcher;

public final class LottieAnimationHelper implements Animator.AnimatorListener {

    final CustomLottieAnimationView lottieContainer;
    final LottieAnimationView mLottieView;

    public LottieAnimationHelper(Launcher launcher) {
        lottieContainer = new CustomLottieAnimationView(launcher);
        mLottieView = lottieContainer.getLottieAnimationView();
        mLottieView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        mLottieView.removeAllAnimatorListeners();
        ViewGroup viewGroup = (ViewGroup) lottieContainer.getParent();
        // A container that was never attached has no parent, so nothing is removed.
        if (viewGroup != null) {
            viewGroup.removeView(lottieContainer);
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
