/*
 * Store tab host that uses MyTabFragmentAdapter for its pages, adds a live-wallpaper tab button
 * and maps tab selections to pager positions. initViewPager installs a new listener on the radio
 * group after the superclass setup: the checked button id picks a page index, the pager scrolls
 * there and the button plays a short shrink-and-return animation. The lifecycle methods set
 * wallpaper3dStoreMain.isEmbedded to true in onCreate and onResume and to false in onPause and
 * onDestroy. launch passes the initial tab and a dialog flag as extras.
 */
package com.calvofen.launcher.theme;

import com.calvofen.launcher.R;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.midelor.util.ScreenUtils;
import com.evmeria.store.wallpaper3dStoreMain;

import unnamed.TabPagerAdapter;

public final class MyStoreTabHostActivity extends KKStoreTabHostActivity {
	@Override
	public final TabPagerAdapter getTabFragmentAdapter() {
		return new MyTabFragmentAdapter(this);
	}

	@Override
	public final void initViewPager() {
		super.initViewPager();
		// Set after super.initViewPager, so this listener replaces any one the superclass put on
		// the group, since a RadioGroup holds only one.
		this.mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				int pageIndex;
				radioGroup.getClass();
				if(checkedId == R.id.nav_launcher) {
					pageIndex = 0;
				} else if(checkedId == R.id.nav_wallpaper) {
					pageIndex = 1;
				} else if(checkedId == R.id.wallpaper_3d) {
					pageIndex = 2;
				} else if(checkedId == R.id.app_drawer) {
					pageIndex = 3;
				} else if(checkedId == R.id.wallpaper_video_live) {
					pageIndex = 2;
				} else if(checkedId == R.id.widget) {
					pageIndex = 3;
				} else if(checkedId == R.id.nav_widget) {
					// The nav_widget page index depends on the adapter's tab list, so it is looked
					// up by the "WIDGET" tag; without a TabPagerAdapter it stays -1.
					RecyclerView.Adapter adapter = MyStoreTabHostActivity.this.mViewPager.getAdapter();
					TabPagerAdapter tabPagerAdapter = null;
					if(adapter instanceof TabPagerAdapter) {
						tabPagerAdapter = (TabPagerAdapter) adapter;
					}
					if(tabPagerAdapter != null) {
						pageIndex = tabPagerAdapter.getPositionByTag("WIDGET");
					} else {
						pageIndex = -1;
					}
				} else {
					pageIndex = -1;
				}
				// A negative index, from an unknown id or a missing tag, leaves the page
				// unchanged, but the button animation below still runs.
				if(pageIndex >= 0) {
					MyStoreTabHostActivity.this.mViewPager.setCurrentItem(pageIndex, true);
				}
				View findViewById = radioGroup.findViewById(checkedId);
				if(findViewById != null) {
					AnimatorSet animatorSet = new AnimatorSet();
					// Both axes scale 1.0 → 0.8 → 1.0 together over 500 ms, returning the button
					// to full size.
					animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(findViewById, View.SCALE_X, new float[]{1.0f, 0.8f, 1.0f}), ObjectAnimator.ofFloat(findViewById, View.SCALE_Y, new float[]{1.0f, 0.8f, 1.0f})});
					animatorSet.setDuration(500).start();
				}
			}
		});
	}

	public static void launch(Context context, String tab, boolean showDialog) {
		Intent intent = new Intent(context, MyStoreTabHostActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("show_dialog_key", showDialog);
		intent.putExtra("EXTRA_TAB_STRING", tab);
		// Unlike MineColorThemeActivity.launch, a failure to start the activity propagates to the
		// caller.
		context.startActivity(intent);
	}

	@Override
	public final void onCreate(Bundle bundle) {
		// Set before super.onCreate, so the flag is already true during the superclass setup.
		wallpaper3dStoreMain.isEmbedded = true;
		super.onCreate(bundle);
	}

	@Override
	public final void onDestroy() {
		// Cleared before super.onDestroy, mirroring the order used in onCreate.
		wallpaper3dStoreMain.isEmbedded = false;
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		wallpaper3dStoreMain.isEmbedded = false;
		super.onPause();
	}

	@Override
	public final void onResume() {
		wallpaper3dStoreMain.isEmbedded = true;
		super.onResume();
	}

	/**
	 * After the superclass sizing, builds a state-list icon, inflates a new tab button with id
	 * wallpaper_video_live, adds it at the end of the radio group and gives it that icon.
	 */
	@Override
	public final void setTopDrawerableSize() {
		super.setTopDrawerableSize();
		// 28 dp, converted to pixels for this screen, is the square bound for every drawable below
		// and for the tab icon.
		int dipToPixels = ScreenUtils.dipToPixels(28);
		StateListDrawable stateListDrawable = new StateListDrawable();
		Drawable drawable = getResources().getDrawable(R.drawable.theme_entrance_button_selector_s);
		// Tints the selected icon with top_bar_button_color in SRC_IN mode, so only its visible
		// pixels take the color.
		drawable.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.top_bar_button_color), PorterDuff.Mode.SRC_IN));
		drawable.setBounds(0, 0, dipToPixels, dipToPixels);
		stateListDrawable.addState(new int[]{16842919}, drawable);
		Drawable mutate = drawable.mutate();
		mutate.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.top_bar_button_color), PorterDuff.Mode.SRC_IN));
		mutate.setBounds(0, 0, dipToPixels, dipToPixels);
		stateListDrawable.addState(new int[]{16842912}, mutate);
		// The unselected state uses a separate drawable with its own fixed tint.
		Drawable drawable2 = getResources().getDrawable(R.drawable.theme_entrance_button_selector_s_n);
		drawable2.setBounds(0, 0, dipToPixels, dipToPixels);
		drawable2.setColorFilter(new PorterDuffColorFilter(-9671572, PorterDuff.Mode.SRC_IN));
		stateListDrawable.addState(new int[]{-16842912}, drawable2);
		stateListDrawable.setBounds(0, 0, dipToPixels, dipToPixels);
		// Inflated with the radio group as parent but not attached, so the group's layout params
		// apply before addView appends it last.
		RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.kk_store_tab, this.mRadioGroup, false);
		radioButton.setId(R.id.wallpaper_video_live);
		radioButton.setText(R.string.wallpaper_video_title_live);
		this.mRadioGroup.addView(radioButton);
		setTabDrawable(radioButton, stateListDrawable, dipToPixels);
	}
}
