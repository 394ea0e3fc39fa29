/*
 * Update listener for a reveal animator: each frame hands the animator's current fraction to the
 * provider.
 */
package com.calvofen.launcher.util;

import android.animation.ValueAnimator;
import android.view.View;

import com.midelor.util.RevealOutlineProvider;

/** Moves the reveal outline to the animation's fraction. */
class UiThreadCircularRevealUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final RevealOutlineProvider mProvider;
    private final View mView;

    UiThreadCircularRevealUpdater(RevealOutlineProvider provider, View view) {
        mProvider = provider;
        mView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mProvider.setProgress(animation.getAnimatedFraction());
        // Without invalidateOutline the view keeps its cached outline, and the clip would not
        // follow the new progress.
        mView.invalidateOutline();
    }
}
