/*
 * Eases time along a hyperbola normalized so that 0 maps to 0 and 1 maps to 1.
 */
package com.calvofen.launcher;

import android.animation.TimeInterpolator;

final class ZInterpolator implements TimeInterpolator {
    @Override
    public final float getInterpolation(float input) {
        // Example: input 0.35 gives 0.5 / 0.7407, about 0.675.
        return (1.f - (0.35f / (input + 0.35f))) / (1.f - (0.35f / (1f + 0.35f)));
    }

    public ZInterpolator() {}
}
