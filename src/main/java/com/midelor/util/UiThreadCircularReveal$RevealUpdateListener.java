/*
 * On each animation frame, reads the animated fraction, discards it, then raises
 * NullPointerException.
 */
package com.midelor.util;

import android.animation.ValueAnimator;

class UiThreadCircularReveal$RevealUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final void onAnimationUpdate(final ValueAnimator animation) {
        animation.getAnimatedFraction();
        throw null;
    }
}
