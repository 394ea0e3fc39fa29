package com.calvofen.launcher.liveweather;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * Base of the GL weather views: the weather type, whether the animation may be stopped or resumed,
 * and the renderer set on the view.
 */
public class LiveWeatherGLView extends GLSurfaceView implements ILiveWeatherView {
    protected int weatherType;
    protected boolean canStopAnimation = true;
    protected boolean canResumeAnimation = true;
    protected LiveWeatherRenderer liveWeatherRenderer;

    public LiveWeatherGLView(Context context) {
        super(context);
    }

    public LiveWeatherGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        if (renderer instanceof LiveWeatherRenderer) {
            liveWeatherRenderer = (LiveWeatherRenderer) renderer;
        }
    }

    /** Views whose renderer has no stop leave this as it is. */
    @Override
    public void stopAnimation() {
    }
}
