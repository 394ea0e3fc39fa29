/*
 * Shows a translucent OpenGL rain overlay; when the view pauses, it pauses the RainFallRenderer
 * installed in initView and resets that renderer's state.
 */
package com.calvofen.launcher.liveweather;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

public class GLRainFallView extends LiveWeatherGLView {

	public GLRainFallView(Context context) {
		super(context);
		initView(context);
	}
	
	public GLRainFallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context){
		this.weatherType = 203;
		// Both flags are cleared here, as in the cloudy, sunny and thunder views, but not in the
		// dandelion or snow views.
		this.canStopAnimation = false;
		this.canResumeAnimation = false;
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		setRenderer(new RainFallRenderer(context,this));
		SurfaceHolder holder = getHolder();
	    holder.setFormat(PixelFormat.TRANSLUCENT);
	    setZOrderOnTop(true); 
	    
	}
	
	@Override
	public void onPause(){
        super.onPause();
        final LiveWeatherRenderer renderer = this.liveWeatherRenderer;
        // Each early return keeps the base pause already done but skips renderer work when no
        // RainFallRenderer is held.
        if (renderer == null)
            return;
        if(!(renderer instanceof RainFallRenderer))
        	return;
        ((RainFallRenderer)renderer).pauseAnimation();
        ((RainFallRenderer)this.liveWeatherRenderer).resetState();
	}

}
