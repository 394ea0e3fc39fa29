package com.calvofen.launcher.liveweather;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** Warm motes of light floating slowly upwards. */
public class SunnyRenderer extends WeatherParticleRenderer {
    public SunnyRenderer(Context context, GLSurfaceView view) {
        super(30, 5f, 0.02f, 0.05f, 1f, 0.9f, 0.5f, 0.5f);
    }
}
