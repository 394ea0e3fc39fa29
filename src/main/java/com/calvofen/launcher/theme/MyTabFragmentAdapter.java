package com.calvofen.launcher.theme;

import com.welrovan.lib.theme.KKStoreTabHostActivity;

import unnamed.TabPagerAdapter;

/**
 * Adds no tabs of its own; the superclass tab set is used as is.
 */
public final class MyTabFragmentAdapter extends TabPagerAdapter {
	@Override
	public final void initializeTabs() {
		super.initializeTabs();
	}

	public MyTabFragmentAdapter(KKStoreTabHostActivity kKStoreTabHostActivity) {
		super(kKStoreTabHostActivity);
	}
}
