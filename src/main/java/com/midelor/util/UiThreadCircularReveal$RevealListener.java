/*
 * An animator listener whose start and end callbacks both raise NullPointerException through throw
 * null.
 */
package com.midelor.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class UiThreadCircularReveal$RevealListener extends AnimatorListenerAdapter {

    public final void onAnimationEnd(final Animator animation) {
        throw null;
    }

    public final void onAnimationStart(final Animator animation) {
        throw null;
    }
}
