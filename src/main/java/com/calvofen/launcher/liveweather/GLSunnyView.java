/*
 * Shows a translucent OpenGL sunny overlay through a SunnyRenderer; pausing the view pauses that
 * renderer but, unlike the rain and thunder views, does not reset its state.
 */
package com.calvofen.launcher.liveweather;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

public class GLSunnyView  extends LiveWeatherGLView{

	public GLSunnyView(Context context) {
		super(context);
		initView(context);
	}
	
	public GLSunnyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context){
		this.weatherType = 206;
		this.canStopAnimation = false;
		this.canResumeAnimation = false;
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		setRenderer(new SunnyRenderer(context,this));
		SurfaceHolder holder = getHolder();
	    holder.setFormat(PixelFormat.TRANSLUCENT);
	    // Puts the surface above the window, so its transparent pixels reveal the content drawn
	    // behind it.
	    setZOrderOnTop(true); 
	    
	}
	
	@Override
	public void onPause(){
        super.onPause();
        final LiveWeatherRenderer renderer = this.liveWeatherRenderer;
        // Skipped when the base view holds no renderer or holds one of another type.
        if (renderer == null)
            return;
        if(!(renderer instanceof SunnyRenderer))
        	return;
        ((SunnyRenderer)renderer).pauseAnimation();
	}
}
