/*
 * Chains two curves: the input first passes through inverseZInterpolator, and that result goes
 * through a DecelerateInterpolator with factor 3.
 */
package com.calvofen.launcher;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

final class ZoomInInterpolator implements TimeInterpolator {

    private final InverseZInterpolator inverseZInterpolator = new InverseZInterpolator();
    private final DecelerateInterpolator decelerate = new DecelerateInterpolator(3.0f);

    public ZoomInInterpolator() {}

    @Override
    public final float getInterpolation(float input) {
        input = inverseZInterpolator.getInterpolation(input);
        // With factor 3 this is 1 - (1 - x)^6, so an intermediate 0.5 becomes 0.984375.
        input = decelerate.getInterpolation(input);
        return input;
    }
}
