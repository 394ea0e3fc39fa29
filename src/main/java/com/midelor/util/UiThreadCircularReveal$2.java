package com.midelor.util;

import android.animation.ValueAnimator;

class UiThreadCircularReveal$2 implements ValueAnimator.AnimatorUpdateListener {

    public final void onAnimationUpdate(final ValueAnimator v) {
        v.getAnimatedFraction();
        throw null;
    }
}
