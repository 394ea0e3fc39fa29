/*
 * Forty white, eight-pixel points drifting right and up at 0.1 units per second, scaled by each
 * point's speed factor.
 */
package com.calvofen.launcher.liveweather;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** Dandelion seeds drifting up and across. */
public class DandelionRenderer extends WeatherParticleRenderer {
    public DandelionRenderer(Context context, GLSurfaceView view) {
        super(40, 8f, 0.1f, 0.1f, 1f, 1f, 1f, 0.8f);
    }
}
