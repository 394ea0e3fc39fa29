/*
 * Two hundred bluish three-pixel points falling straight down at two units per second times each
 * point's factor.
 */
package com.calvofen.launcher.liveweather;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** Raindrops falling fast. */
public class RainFallRenderer extends WeatherParticleRenderer {
    public RainFallRenderer(Context context, GLSurfaceView view) {
        super(200, 3f, 0f, -2f, 0.75f, 0.8f, 0.9f, 0.7f);
    }
}
