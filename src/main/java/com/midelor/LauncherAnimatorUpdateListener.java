/*
 * Base update listener that reads each frame's animated value as a Float, which fails unless the
 * animator produces floats, and then calls the subclass's onFloatUpdate.
 */
package com.midelor;

import android.animation.ValueAnimator;

abstract class LauncherAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ((Float) animation.getAnimatedValue()).floatValue();
        onFloatUpdate();
        throw null;
    }

    /**
     * onAnimationUpdate of the animator
     */
    public abstract void onFloatUpdate();
}
