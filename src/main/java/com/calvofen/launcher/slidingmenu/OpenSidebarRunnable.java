/*
 * Tells the sidebar fragment the menu opened, relying on SidebarListener.onOpen to have checked
 * that the fragment exists.
 */
package com.calvofen.launcher.slidingmenu;

public final class OpenSidebarRunnable implements Runnable {

	final BaseActivity activity;

	public OpenSidebarRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.getSidebarFragment().onSlidMenuOpened();
	}
}
