/*
 * Shows a translucent OpenGL weather overlay drawn by a CloudyRenderer, which both constructors
 * install through initView.
 */
package com.calvofen.launcher.liveweather;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

public class GLCloudyView extends LiveWeatherGLView {

	public GLCloudyView(Context context) {
		super(context);
		initView(context);
	}
	
	public GLCloudyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context){
		this.weatherType = 207;
		this.canStopAnimation = false;
		this.canResumeAnimation = false;
		// Eight bits per RGBA channel, a 16-bit depth buffer and no stencil; the alpha channel
		// lets the window beneath show through.
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		setRenderer(new CloudyRenderer(context,this));
		SurfaceHolder holder = getHolder();
	    holder.setFormat(PixelFormat.TRANSLUCENT);
	    setZOrderOnTop(true); 
	    
	}
	
	@Override
	public void onPause(){
		super.onPause();
        final LiveWeatherRenderer renderer = this.liveWeatherRenderer;
        // instanceof is false for null, so a missing renderer, or one of another type, is skipped.
        if (renderer != null && renderer instanceof CloudyRenderer) {
        	((CloudyRenderer) renderer).pauseAnimation();
        }
	}
}
