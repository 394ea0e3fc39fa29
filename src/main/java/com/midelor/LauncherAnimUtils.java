/*
 * Keeps a weak registry of running animators. The shared listener adds an animator on start and
 * removes it on end or cancel, and the weak keys let dropped animators be collected.
 */
package com.midelor;

import android.animation.Animator;

import java.util.WeakHashMap;

public class LauncherAnimUtils {

    /**
     * Referring to activeAnimators, declared below, works because callbacks run only after class
     * initialization.
     */
    public static final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            activeAnimators.put(animation, null);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {}

        @Override
        public void onAnimationEnd(Animator animation) {
            activeAnimators.remove(animation);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            activeAnimators.remove(animation);
        }
    };

    public static final WeakHashMap<Animator, Object> activeAnimators = new WeakHashMap<>();

}
