package com.calvofen.launcher.liveweather;

import android.opengl.GLSurfaceView;

/**
 * A weather renderer; LiveWeatherGLView keeps the one it is given.
 */
public interface LiveWeatherRenderer extends GLSurfaceView.Renderer {
}
