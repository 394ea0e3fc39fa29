/*
 * Starts a ripple on long press for one of two RippleView classes, chosen by mode. Mode 0 casts
 * the target to the search package's RippleView and starts only when it has no ripple state. Any
 * other mode casts to the battery package's RippleView and always starts. Both tap callbacks
 * return true in every mode, which claims the event.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.example.search.view.RippleView;

public final class RippleLongPressListener extends GestureDetector.SimpleOnGestureListener
{
	public final int mode;
	public final RelativeLayout target;

	public RippleLongPressListener( final RelativeLayout target, final int mode ) {
		super();
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onLongPress( final MotionEvent motionEvent ) {
		switch ( this.mode ) {
			case 0: {
				super.onLongPress( motionEvent );
				// The cast throws ClassCastException unless the layout passed in is the RippleView
				// type that matches the mode.
				final RippleView view = (RippleView) this.target;
				// A ripple already in progress keeps its state, so a second long press in mode 0
				// does nothing.
				if ( view.rippleState == null ) {
					view.handleTouch( motionEvent );
					view.startRipple( true );
					break;
				}

				break;
			}
			default: {
				super.onLongPress( motionEvent );
				final com.battery.view.RippleView view = (com.battery.view.RippleView) this.target;
				view.handleTouch( motionEvent );
				view.startRipple( true );
				break;
			}
		}
	}

	@Override
	public final boolean onSingleTapConfirmed( final MotionEvent motionEvent ) {
		switch ( this.mode ) {
			case 0: {
				return true;
			}
			default: {
				return true;
			}
		}
	}

	@Override
	public final boolean onSingleTapUp( final MotionEvent motionEvent ) {
		switch ( this.mode ) {
			case 0: {
				return true;
			}
			default: {
				return true;
			}
		}
	}
}
