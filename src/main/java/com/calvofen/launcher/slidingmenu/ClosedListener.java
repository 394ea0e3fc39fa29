/*
 * Cancels a pending mOpenRunnable when the sidebar closes, then tells the fragment the menu closed
 * if the fragment exists.
 */
package com.calvofen.launcher.slidingmenu;

import com.calvofen.launcher.slidingmenu.lib.SlidingMenu.OnClosedListener;

public final class ClosedListener implements OnClosedListener {

	final BaseActivity activity;

    public ClosedListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClosed() {
		// Removing the runnable first keeps a quick open-then-close from notifying the fragment.
		activity.getSlidingMenu().removeCallbacks(activity.mOpenRunnable);

		if (activity.getSidebarFragment() == null) {
			return;
		}

		try{
			activity.getApplicationContext();
		} catch (Exception e) {
		}

		activity.getSidebarFragment().onSlidMenuClosed();
	}
}
