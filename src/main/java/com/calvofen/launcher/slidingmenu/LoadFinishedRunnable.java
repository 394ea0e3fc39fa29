package com.calvofen.launcher.slidingmenu;

import android.widget.ProgressBar;

/**
 * Runs on the UI thread once the sidebar's items are built: the progress bar goes, the list shows
 * the items, their text follows the wallpaper colour and they load their data.
 */
public final class LoadFinishedRunnable implements Runnable {

	final SidebarListener listener;

	public LoadFinishedRunnable(SidebarListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		final SampleListFragment fragment = (SampleListFragment) listener.owner;
		ProgressBar progressBar = SampleListFragment.getProgressBar(fragment);
		if (progressBar != null) {
			SampleListFragment.getRootView(fragment).removeView(progressBar);
			SampleListFragment.clearProgressBar(fragment);
		}
		fragment.setListAdapter(new SampleAdapter(fragment));
		SampleListFragment.observeWallpaperColor(fragment);
		// The cards were made after this open's onSlidMenuOpened: they are told now, so they show
		// their data on the first open too.
		fragment.onSlidMenuOpened();
	}
}
