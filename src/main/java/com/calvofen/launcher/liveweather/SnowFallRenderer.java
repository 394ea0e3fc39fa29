/*
 * 120 white six-pixel points falling at 0.3 units per second and drifting right at 0.05, each
 * scaled by its factor.
 */
package com.calvofen.launcher.liveweather;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** Snowflakes drifting down and slightly sideways. */
public class SnowFallRenderer extends WeatherParticleRenderer {
    public SnowFallRenderer(Context context, GLSurfaceView view) {
        super(120, 6f, 0.05f, -0.3f, 1f, 1f, 1f, 0.9f);
    }
}
