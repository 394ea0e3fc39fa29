package com.calvofen.launcher.gesture;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public final class FlingGesture {

	
	/**
	 * Reports the vertical direction of a fling when the finger lifts.
	 */
	public static  interface FlingListener {
		//Direction is 0 for none, 3 for up, 4 for down
		void OnFling(int direction);
	}

	private VelocityTracker mVelocityTracker = null;
	
	private FlingListener mListener = null;
	private final int mMaximumVelocity;
	
	public FlingGesture(){
		mMaximumVelocity = ViewConfiguration.getMaximumFlingVelocity();
	}
	
	public void setListener(FlingListener listener){
		mListener = listener;
	}
	
	public void ForwardTouchEvent(MotionEvent event) {
		
		if(mVelocityTracker == null){
			mVelocityTracker  = VelocityTracker.obtain();
		}
		
		mVelocityTracker.addMovement(event);

		final int action = event.getAction();
	
		if (action == MotionEvent.ACTION_UP) {
			// Velocities are in pixels per second, capped at the system's maximum fling velocity.
			mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);

			int initialXVelocity = (int) mVelocityTracker.getXVelocity();
			int initialYVelocity = (int) mVelocityTracker.getYVelocity();

			

			if (mListener != null) {
				
				int Velocity = 200;
				int state = 0;
				
				// Down needs a vertical speed above 200 px/s that is also above the horizontal
				// speed. For example, with vx 50: vy 300 gives 4, vy -300 gives 3, and vy 150
				// gives 0.
				if ((Math.abs(initialYVelocity) > Math.abs(initialXVelocity))
						&& (initialYVelocity > Velocity)) {
					//Event swipe down.
					state = 4;
					
				} else if ((Math.abs(initialYVelocity) > Math.abs(initialXVelocity))
						&& (initialYVelocity < -Velocity)) {
					//Event swipe up.
					state = 3;
				}	
				
				// The listener hears every ACTION_UP, and gets 0 when no fling matched.
				mListener.OnFling(state);
			}

			// The tracker is recycled after each ACTION_UP, so the next gesture starts with an
			// empty one.
			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}

		}
	}
}
