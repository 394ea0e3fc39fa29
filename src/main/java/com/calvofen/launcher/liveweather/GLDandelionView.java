/*
 * Shows a translucent OpenGL dandelion overlay and ties its renderer's animation to the view
 * lifecycle: paused on detach and on pause, resumed on resume, and stopped through stopAnimation.
 */
package com.calvofen.launcher.liveweather;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

public class GLDandelionView extends LiveWeatherGLView {
	
	/**
	 * Kept here as well as passed to setRenderer, so the lifecycle callbacks can reach it without
	 * casting the base field.
	 */
	private DandelionRenderer renderer;
	
	public GLDandelionView(Context context) {
		super(context);
		initView(context);
	}
	
	public GLDandelionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context){
		this.weatherType = 205;
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		renderer = new DandelionRenderer(context,this);
		setRenderer(renderer);
		SurfaceHolder holder = getHolder();
	    holder.setFormat(PixelFormat.TRANSLUCENT);
	    setZOrderOnTop(true); 
	    
	}
	
	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		// Pausing here as well as in onPause also covers removal of the view from its window.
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
		// Only this callback checks for a null renderer; the others call it directly.
		if(renderer == null)
			return;
		renderer.stopAnimation();
	}
	
}
