/*
 * Eases animation time along 1 - 100^-t, scaled by about 1.0101 so that t = 0 maps to 0 and t = 1
 * maps to 1.
 */
package com.midelor.util;

import android.animation.TimeInterpolator;

public class LogDecelerateInterpolator implements TimeInterpolator {
    public final float mNormalization;

    public LogDecelerateInterpolator() {
        float logBase = 100.0f;
        float finalTime = 1.0f;
        float drift = 0.0f;

        this.mNormalization = 1.0f / ((float) -Math.pow((double) logBase, -((double) finalTime)) + 1.0f + drift * finalTime);
    }

    @Override
    public final float getInterpolation(float input) {
        float base = 100.0f;
        // Example: t = 0.5 gives (1 - 0.1) × 1.0101, about 0.909.
        return (0.0f * input + ((1.0f - ((float) Math.pow((double) base, (-input)))))) * this.mNormalization;
    }
}
