/*
 * Hands each caller a new, empty AnimatorSet with platform defaults.
 */
package com.calvofen.launcher;

import android.animation.AnimatorSet;

/** Makes the launcher's animators. */
public final class AnimatorFactory {
    public static AnimatorSet createAnimatorSet() {
        return new AnimatorSet();
    }
}
