/*
 * One listener type serves two owners: as the SlidingMenu open and distance listener its owner is
 * the BaseActivity, and as the callback from SampleListFragment.setupItem it is the fragment; a
 * mismatched owner throws ClassCastException.
 */
package com.calvofen.launcher.slidingmenu;

import android.app.Activity;

import com.calvofen.launcher.slidingmenu.lib.SlidingMenu.OnDistanceListener;
import com.calvofen.launcher.slidingmenu.lib.SlidingMenu.OnOpenListener;
import com.midelor.util.ObserverCallBack;

public final class SidebarListener
		implements
		OnOpenListener,
		OnDistanceListener,
		ObserverCallBack {

	final Object owner;

	public SidebarListener(Object owner) {
		this.owner = owner;
	}

	@Override
	public void onOpen() {
		final BaseActivity activity;
		activity = (BaseActivity) owner;

		BaseActivity.ensureSidebarFragment(activity);

		if (activity.getSidebarFragment() == null) {
			return;
		}
		// Posted with a 600 ms delay on the menu view, so ClosedListener can cancel it if the menu
		// closes first.
		activity.getSlidingMenu().postDelayed(activity.mOpenRunnable, 600L);
	}

	@Override
	public void onDistance(int distance) {
		final BaseActivity activity = (BaseActivity) owner;

		if (activity.getSidebarFragment() == null) {
			return;
		}

		try {
			activity.getSidebarFragment().onDistance(distance);
		} catch (Exception e) {
		}
	}

	@Override
	public void back(String packageName) {
		final SampleListFragment fragment = (SampleListFragment) owner;
		final Activity act = fragment.getActivity();
		// A detached fragment has no activity, so the load-finished runnable is not posted.
		if (act != null) {
			act.runOnUiThread(new LoadFinishedRunnable(this));
		}
	}
}
