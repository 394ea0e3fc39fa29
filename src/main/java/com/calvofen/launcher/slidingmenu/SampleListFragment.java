/*
 * Builds and drives the sidebar's list of widget views. The first onSlidMenuOpened runs setupItem,
 * which shows a progress bar and hands populateItemList to AsynHttpRequest.executeRunnable with a
 * SidebarListener callback. populateItemList builds the views in a local list and publishes them
 * under the mItemList lock. Open, close, destroy and wallpaper-color events are then forwarded to
 * every item, and onDistance fades the menu frame background as the menu is dragged. mContext from
 * onCreate and rootView from onCreateView must be set before setupItem or populateItemList runs.
 */
package com.calvofen.launcher.slidingmenu;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.R;
import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.viewmodel.WallpaperColorViewModel;
import com.welrovan.sidebar.widget.BatteryManagerView;
import com.welrovan.sidebar.widget.CleanupToolView;
import com.welrovan.sidebar.widget.FavoriteAppContainerView;
import com.welrovan.sidebar.widget.ShortcutContainerView;
import com.welrovan.sidebar.widget.StorageManageView;
import com.midelor.util.AsynHttpRequest;
import com.midelor.util.CollectionUtils;
import com.midelor.util.wallpaper.WallpaperColorSettings;

import java.util.ArrayList;


public class SampleListFragment extends ListFragment {

	/**
	 * Set in onCreate and used by populateItemList, openPowerManager and the adapter, so those
	 * need onCreate to have run.
	 */
	private FragmentActivity mContext;
	private ViewGroup rootView;
	/**
	 * Every element must be a com.welrovan.sidebar.widget.BaseContainer, because every loop and
	 * the adapter cast to it. List order is display order.
	 */
	private final ArrayList mItemList = new ArrayList();
	private ProgressBar progressBar;

	/**
	 * Filled by populateItemList only in the color-launcher branch, and read by
	 * BaseActivity.onActivityResult.
	 */
	FavoriteAppContainerView mFavoriteAppContainerView;

	/**
	 * Caches the R.id.menu_frame view, looked up from the window's root view the first time
	 * onDistance finds a view.
	 */
	private View mRootView;

	private boolean isInit = false;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = getActivity();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(R.layout.sidebar_fraglayout,
				container, false);

		ListView lv = (ListView) rootView.findViewById(android.R.id.list);
		Resources resources = mContext.getResources();
		lv.setDivider(resources.getDrawable(
				R.color.tc_sidebar_item_divider_color, null));
		lv.setDividerHeight(1);

		return rootView;
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		
		synchronized (mItemList) {
			if (CollectionUtils.isNotEmpty(mItemList)) {
				for (int i = 0; i < mItemList.size(); i++) {
					((com.welrovan.sidebar.widget.BaseContainer) mItemList.get(i)).onDestroy();
				}
			}
		}
	}

	public final void onSlidMenuOpened() {
		try {
			// On the first call this only starts population, so the loop below may still find the
			// list empty and notify nobody.
			setupItem();
		} catch (Exception e) {
		}

		synchronized (mItemList) {
			if (CollectionUtils.isNotEmpty(mItemList)) {
				for (int i = 0; i < mItemList.size(); i++) {
					((com.welrovan.sidebar.widget.BaseContainer) mItemList.get(i)).onSlidMenuOpened();
				}
			}
		}
	}

	public final void onSlidMenuClosed() {
		synchronized (mItemList) {
			if (CollectionUtils.isNotEmpty(mItemList)) {
				for (int i = 0; i < mItemList.size(); i++) {
					((com.welrovan.sidebar.widget.BaseContainer) mItemList.get(i)).onSlidMenuClosed();
				}
			}
		}

		// getListView throws before the content view exists, so a fragment without a view skips
		// the scroll back to the top.
		if (getView() == null) {
			return;
		}
		getListView().smoothScrollToPosition(0);
	}

	private void setupItem() {
        if (this.isInit) {
			return;
		}
        isInit = true;
		// The progress bar is added inside rootView, so onCreateView must already have set
		// rootView.
		this.progressBar = (ProgressBar) LayoutInflater.from(getContext())
				.inflate(R.layout.sidebar_list_item_progressbar, rootView,
						false);
		rootView.addView(this.progressBar);

		AsynHttpRequest.executeRunnable(() -> populateItemList(this),
				new SidebarListener(this));
	}

	public static void populateItemList(SampleListFragment fragment) {
		FragmentActivity context = fragment.mContext;
		final ArrayList items = new ArrayList();

		// The search bar is always the first item; without IS_COLOR_LAUNCHER it is the only one.
		items.add(new SearchBarContainer(context));

		if (!Utilities.IS_COLOR_LAUNCHER) {
			publishItemList(fragment, items);
			return;
		}

		// Created first but added last, so the favorites end up at the bottom, after search,
		// shortcuts, storage, battery and cleanup.
		fragment.mFavoriteAppContainerView = new FavoriteAppContainerView(context, null);

		items.add(new ShortcutContainerView(context, null));

		final StorageManageView storageManageView = new StorageManageView(
				context, null);
		BatteryManagerView batteryManagerView = new BatteryManagerView(context);
        batteryManagerView.setupLayout(context);

		Resources res = context.getResources();
		// The storage padding dimensions are shared by the storage, battery and cleanup items.
		int paddingStart = res.getDimensionPixelOffset(
				R.dimen.sidebar_storagemanage_paddingStart);
		int paddingTop = res.getDimensionPixelOffset(
				R.dimen.sidebar_storagemanage_paddingTop);
		int paddingEnd = res.getDimensionPixelOffset(
				R.dimen.sidebar_storagemanage_paddingEnd);
		int paddingBottom = res.getDimensionPixelOffset(
				R.dimen.sidebar_storagemanage_paddingBottom);
		storageManageView.setPadding(paddingStart, paddingTop,
				paddingEnd, paddingBottom);
		batteryManagerView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

		items.add(storageManageView);

		batteryManagerView.setOnClickListener(v -> openPowerManager(fragment));

		items.add(batteryManagerView);

		CleanupToolView cleanupToolView = new CleanupToolView(context);
        cleanupToolView.setupViews(context);
		cleanupToolView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

		items.add(cleanupToolView);

		items.add(fragment.mFavoriteAppContainerView);
		publishItemList(fragment, items);
	}

	private static void publishItemList(SampleListFragment fragment, ArrayList items) {
		// Because the list is built locally and swapped under the lock, readers holding the lock
		// see either the old list or the whole new one.
		synchronized (fragment.mItemList) {
			fragment.mItemList.clear();
			fragment.mItemList.addAll(items);
		}
	}

	public static void openPowerManager(SampleListFragment fragment) {
		try {
			 // For one specific brand and model pair, an explicit system power screen is launched
			 // and failures are ignored; every other device gets the standard power usage summary
			 // through startActivitySafely.
			 if (TextUtils.equals("HONOR", Build.BRAND) && TextUtils.equals("BLN-AL10", Build.MODEL)) {
				 Intent intent = new Intent();
				 intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.power.ui.HwPowerManagerActivity"));
				 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				 try {
					 fragment.mContext.startActivity(intent);
				 } catch (Exception exception) {
				 }
				 return;
			 }
			Intent powerUsageIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
			powerUsageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			com.midelor.util.Utilities.startActivitySafely(fragment.mContext, powerUsageIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void clearProgressBar(SampleListFragment fragment) {
		// Drops only the field reference; removing the bar from rootView is left to the caller.
		fragment.progressBar = null;
	}

	public static void setWallpaperTextColor(SampleListFragment fragment, Integer color) {
		fragment.applySidebarWallpaperTextColor(color);
	}

	public static ViewGroup getRootView(SampleListFragment fragment) {
		return fragment.rootView;
	}

	public static FragmentActivity getHostActivity(SampleListFragment fragment) {
		return fragment.mContext;
	}

	public static ArrayList getItemList(SampleListFragment fragment) {
		return fragment.mItemList;
	}

	public static ProgressBar getProgressBar(SampleListFragment sampleListFragment) {
		return sampleListFragment.progressBar;
	}

	public final void onDistance(int distance) {
		if (this.mRootView == null && getView() != null
				&& getView().getRootView() != null) {
			this.mRootView = getView().getRootView()
					.findViewById(R.id.menu_frame);
		}

		if (this.mRootView != null) {
			final int width = this.mRootView.getWidth();
			// Maps the drag to an alpha from 0 to 255, then doubles its excess over 127 and clamps
			// the result to that alpha, so the background stays clear until past about half the
			// width. With width 1000: distance 400 gives 102 and mask 0, and distance 600 gives
			// 153 and mask 52. A zero width throws ArithmeticException, which
			// SidebarListener.onDistance catches.
			int alpha = Math.min(255,
					(Math.abs(distance) * 255) / width);
			int mask = alpha - 127;
			mask *= 2;
			mask = Math.max(0, Math.min(alpha, mask));

			Drawable bg = this.mRootView.getBackground();
			if (bg != null) {
				bg.setAlpha(mask);
			}
		}
	}

	public static void observeWallpaperColor(SampleListFragment fragment) {
		if (fragment.getView() == null) {
			return;
		}

		final Launcher launcher = Launcher.getLauncher(fragment.mContext);
		if (launcher == null) {
			return;
		}

		WallpaperColorViewModel viewModel = launcher.getWallpaperColorViewModel();
		if (viewModel == null) {
			return;
		}

		// Applies the dark text color at once, then follows the desktop text color for as long as
		// the view lifecycle owner lives.
		fragment.applySidebarWallpaperTextColor(WallpaperColorSettings.getDarkTextColor(fragment.mContext));

		viewModel.getDesktopTextColor().observe(fragment.getViewLifecycleOwner(), color -> setWallpaperTextColor(fragment, color));
	}

	private void applySidebarWallpaperTextColor(int color) {
		final ArrayList items = mItemList;
		synchronized (items) {
			// An empty list, as before population publishes, ignores the color; items published
			// later do not receive it here.
			if (CollectionUtils.isEmpty(items)) {
				return;
			}

			for (int i = 0; i < items.size(); i++) {
				((com.welrovan.sidebar.widget.BaseContainer) items.get(i)).onWallpaperTextColorChanged(color);
			}
		}
	}
}
