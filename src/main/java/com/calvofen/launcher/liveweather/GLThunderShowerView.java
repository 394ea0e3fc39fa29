/*
 * Shows a translucent OpenGL thunder-shower overlay; on pause it switches off the shared thunder
 * effect flag, then pauses the ThunderShowerRenderer and resets its state.
 */
package com.calvofen.launcher.liveweather;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import effect.ThunderEffect;

public class GLThunderShowerView extends LiveWeatherGLView {
	
	public GLThunderShowerView(Context context) {
		super(context);
		initView(context);
	}
	
	public GLThunderShowerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context){
		this.weatherType = 208;
		this.canStopAnimation = false;
		this.canResumeAnimation = false;
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		setRenderer(new ThunderShowerRenderer(context,this));
		SurfaceHolder holder = getHolder();
	    holder.setFormat(PixelFormat.TRANSLUCENT);
	    setZOrderOnTop(true); 
	    
	}
	
	@Override
	public void onPause(){
        super.onPause();
        // Static, so clearing it reaches every user of ThunderEffect; it is cleared even when no
        // matching renderer is present.
        ThunderEffect.active = false;
        final LiveWeatherRenderer renderer = this.liveWeatherRenderer;
        // instanceof is false for null, so this single test also covers a missing renderer.
        if (renderer != null && renderer instanceof ThunderShowerRenderer) {
        	((ThunderShowerRenderer) renderer).pauseAnimation();
        	((ThunderShowerRenderer) this.liveWeatherRenderer).resetState();
        }
	}
}
