package com.calvofen.launcher.theme;

import com.welrovan.lib.theme.KKStoreTabHostActivity;

import unnamed.TabInfo;
import unnamed.TabPagerAdapter;

/**
 * The superclass tabs with the geometry wallpaper page at index 2, where the activity's live tab
 * (wallpaper_video_live, wallpaper_3d) leads; WIDGET moves after it and is found by its tag. The
 * pending Kotlin twin also lists a parallax page, whose class (Wallpaper3dStoreFragment) the
 * project lacks.
 */
public final class MyTabFragmentAdapter extends TabPagerAdapter {
	@Override
	public final void initializeTabs() {
		super.initializeTabs();
		mTabInfos.add(2, new TabInfo(GeometryFragment.class, "geometry_wallpaper"));
	}

	public MyTabFragmentAdapter(KKStoreTabHostActivity kKStoreTabHostActivity) {
		super(kKStoreTabHostActivity);
	}
}
