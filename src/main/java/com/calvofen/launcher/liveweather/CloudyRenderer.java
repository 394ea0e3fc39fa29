package com.calvofen.launcher.liveweather;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** Large soft grey cloud puffs drifting sideways. */
public class CloudyRenderer extends WeatherParticleRenderer {
    public CloudyRenderer(Context context, GLSurfaceView view) {
        super(14, 90f, 0.05f, 0f, 0.85f, 0.85f, 0.88f, 0.35f);
    }
}
