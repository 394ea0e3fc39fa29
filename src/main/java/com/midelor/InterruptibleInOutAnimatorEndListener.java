/*
 * Animator listener adapter whose end callback is overridden as a final no-op, so animation ends
 * do nothing here.
 */
package com.midelor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class InterruptibleInOutAnimatorEndListener extends AnimatorListenerAdapter {
    @Override
    public final void onAnimationEnd(Animator animator) {
    }
}
