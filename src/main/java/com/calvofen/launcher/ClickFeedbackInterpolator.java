package com.calvofen.launcher;

import android.animation.TimeInterpolator;

/**
 * Interpolator to give a pleasant "flash" when clicking on shortcuts
 */
final class ClickFeedbackInterpolator implements TimeInterpolator {

    /**
     * Rises from 0 to 1 and back to 0; for example 0.025 gives 0.5, 0.3 gives 1, and 1 gives 0.
     */
    @Override
    public final float getInterpolation(float timeElapsed) {
        // Assume that 5% of the time is on the rising edge
        if (timeElapsed < .05f) {
            return timeElapsed / .05f;
        } else if (timeElapsed < .3f) {
            // Stay saturated for 25%
            return 1f;
        } else {
            // Take the next 70% to fade out
            return (1 - timeElapsed) / .7f;
        }
    }
}
