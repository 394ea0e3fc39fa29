package com.calvofen.launcher;

import android.animation.TimeInterpolator;

/**
 * ZInterpolator run backwards: 1 - z(1 - input). Used by ZoomInInterpolator.
 */
final class InverseZInterpolator implements TimeInterpolator {
    private final ZInterpolator zInterpolator = new ZInterpolator();

    @Override
    public final float getInterpolation(float input) {
        return 1 - zInterpolator.getInterpolation(1 - input);
    }
}
