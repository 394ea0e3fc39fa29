/*
 * Shows a translucent OpenGL snowfall overlay whose SnowFallRenderer is held in a field and driven
 * by the view lifecycle: paused on detach or pause, resumed on resume, and stopped through
 * stopAnimation.
 */
package com.calvofen.launcher.liveweather;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

public class GLSnowFallView extends LiveWeatherGLView {
	
	/**
	 * Package-visible and null until initView runs in the constructor; after that the lifecycle
	 * methods use it without checks.
	 */
	SnowFallRenderer renderer = null;
	
	public GLSnowFallView(Context context) {
		super(context);
		initView(context);
	}
	
	public GLSnowFallView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context){
		this.weatherType = 202;
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		renderer = new SnowFallRenderer(context,this);
		setRenderer(renderer);
		SurfaceHolder holder = getHolder();
	    holder.setFormat(PixelFormat.TRANSLUCENT);
	    setZOrderOnTop(true); 
	    
	}
	
	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		renderer.pauseAnimation();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		renderer.pauseAnimation();
	}
	
	@Override
	public void onResume(){
        super.onResume();
        renderer.resumeAnimation();
    }
	
	@Override
	public void stopAnimation(){
		// Only stopAnimation guards against a null renderer.
		if(renderer != null)
			renderer.stopAnimation();
	}
	
}
