/*
 * Hosts the launcher sidebar: onCreate reads the enable preference into the static isSideBar,
 * configures the SlidingMenu, and wires SidebarListener for open and drag and ClosedListener for
 * close. ensureSidebarFragment creates the fragment on the first open, so mFrag is null until
 * then. Opening posts the shared mOpenRunnable after a delay, and closing cancels it. A receiver
 * registered in onCreate and removed in onDestroy lets a broadcast finish the activity.
 */
package com.calvofen.launcher.slidingmenu;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvofen.launcher.DeviceProfile;
import com.calvofen.launcher.R;
import com.calvofen.launcher.settings.SettingData;
import com.calvofen.launcher.slidingmenu.lib.SlidingMenu;
import com.calvofen.launcher.slidingmenu.lib.app.SlidingFragmentActivity;
import com.welrovan.sidebar.widget.FavoriteAppContainerView;
import com.midelor.util.AsynHttpRequest;

import java.util.ArrayList;

import unnamed.LauncherUtils;

public class BaseActivity extends SlidingFragmentActivity {

	private final int mTitleRes;
	public DeviceProfile deviceProfile;
	
	/**
	 * Sample list fragment
	 */
	private SampleListFragment mFrag;

	private ExitBroadcastReceiver mExitBroadcastReceiver;

	/**
	 * SidebarListener.onOpen posts this instance and ClosedListener.onClosed removes it, so both
	 * must use the same object for removeCallbacks to match.
	 */
	final OpenSidebarRunnable mOpenRunnable;

	public static boolean isSideBar = false;

	public final SampleListFragment getSidebarFragment() {
		return mFrag;
	}

	public BaseActivity() {
		mTitleRes = R.string.sidebar;
		mOpenRunnable = new OpenSidebarRunnable(this);
	}

	/**
	 * Creates the sidebar fragment on first use when the sidebar is enabled.
	 */
	public static final void ensureSidebarFragment(BaseActivity activity) {
		// The field is assigned inside the replace call, before commit, so a repeated call finds
		// it non-null and adds no second fragment.
		if (isSideBar && activity.mFrag == null) {
			FragmentManager fm = activity.getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.replace(R.id.menu_frame,
					activity.mFrag = new SampleListFragment());
			transaction.commit();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (3002 == requestCode
				&& data != null) {
			try {
				LauncherUtils.saveFavoriteApps(this,
						(ArrayList) data.getParcelableArrayListExtra("intent_key_apps"));

				// This throws when mFrag or its favorite view is still null, for example before
				// the first open; the catch below absorbs it.
				final FavoriteAppContainerView favorite = mFrag
						.mFavoriteAppContainerView;
				AsynHttpRequest.executeRunnable(favorite::reloadApps,
						result -> favorite.post(favorite::updateAdapter));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(mTitleRes);
		setBehindContentView(getLayoutInflater().inflate(R.layout.sidebar_root,
				null));
		
		String themePath = SettingData.THEME_FILE_PATH;
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		isSideBar = sharedPrefs.getBoolean(
				"pref_desktop_enable_side_bar", true);

		final SlidingMenu menu = getSlidingMenu();

		if (isSideBar) {
			menu.setTouchModeBehind(1);
			menu.setTouchmodeMarginThreshold(getResources().getDimensionPixelSize(
					R.dimen.tc_sidebar_touch_thresh_size));
			menu.setSlidingEnabled(true);
		} else {
			Point screenSize = new Point();
			Display d = getWindowManager().getDefaultDisplay();
			// getRealSize can be missing on older platforms, which shows up as an Error rather
			// than an Exception, so getSize is the fallback.
			try {
				d.getRealSize(screenSize);
			} catch (Error e) {
				d.getSize(screenSize);
			}
			DisplayMetrics dm = new DisplayMetrics();
			d.getMetrics(dm);
			int width = screenSize.x == 0 ? (int) menu.getContext()
					.getResources().getDimension(0)
					: screenSize.x;
			// With the sidebar disabled, the behind offset is the whole screen width and sliding
			// is turned off.
			menu.setBehindOffset(width);
			menu.setTouchModeAbove(2);
			menu.setSlidingEnabled(false);
		}
		menu.setBehindScrollScale(1.1f);
		
		menu.setOnOpenListener(new SidebarListener(this));
		
		menu.setOnClosedListener(new ClosedListener(this));
		
		menu.setOnDistanceListener(new SidebarListener(this));
		
		mExitBroadcastReceiver = new ExitBroadcastReceiver(this);
		ContextCompat.registerReceiver(this, mExitBroadcastReceiver,
				new IntentFilter("com.sp.launcher.broadcast.action_exit_launcher"), null, null,
				4);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mExitBroadcastReceiver != null) {
			// Unregistering a receiver that is not registered throws; the failure is ignored and
			// the field is cleared so this runs once.
			try {
				unregisterReceiver(mExitBroadcastReceiver);
			} catch (Exception e) {
			}
			mExitBroadcastReceiver = null;
		}
	}

}
