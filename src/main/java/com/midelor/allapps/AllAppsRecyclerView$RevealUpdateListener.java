package com.midelor.allapps;

import android.animation.ValueAnimator;

/** Grows the list's reveal circle with the animator and ends the reveal when it is done. */
class AllAppsRecyclerView$RevealUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AllAppsRecyclerView view;

    public AllAppsRecyclerView$RevealUpdateListener(AllAppsRecyclerView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        view.revealRadius = (Integer) animation.getAnimatedValue();
        view.revealEnded = animation.getAnimatedFraction() >= 1.0f;
        view.invalidate();
    }
}
