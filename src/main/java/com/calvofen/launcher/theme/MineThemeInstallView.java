/*
 * Installed-theme view that supplies its own preview adapter and seeds the list of internal
 * themes. initInternalTheme appends ThemeDataBeans entries to the list it is given. Each entry
 * gets a display name, its package name, an applied flag from checkIsApply and its list index as
 * mPosition, and mApplyMap records the package name against that index. When
 * Utilities.IS_COLOR_LAUNCHER is set, six color entries come first and the online list is filtered
 * to "color"; the "native" entry is appended in both cases, after anything already added.
 */
package com.calvofen.launcher.theme;

import com.calvofen.launcher.R;
import android.content.Context;
import android.util.AttributeSet;

import com.calvofen.launcher.Utilities;
import com.welrovan.lib.theme.ThemeInstalledView;
import com.welrovan.lib.theme.beans.ThemeDataBeans;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ThemePreviewAdapter;

public final class MineThemeInstallView extends ThemeInstalledView {
	/**
	 * Delegates to the three-argument constructor with style attribute 0.
	 */
	public MineThemeInstallView(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	@Override
	public ThemePreviewAdapter getAdapter() {
		// A new adapter is built on each call, with type 0, so items keep the superclass layout.
		return new MineThemeInstallView$MineThemeInstallAdapter(Objects.requireNonNull(getContext()), 0);
	}

	@Override
	public final void initInternalTheme(ArrayList arrayList) {
		// A null list throws NullPointerException here, before anything is added or mapped.
		arrayList.getClass();
		if(Utilities.IS_COLOR_LAUNCHER) {
			ThemeDataBeans themeDataBeans = new ThemeDataBeans();
			themeDataBeans.mThemeName = getContext().getString(R.string.text_theme_surface_1);
			themeDataBeans.mThemePackageName = "com.welrovan.color.theme_surface_1";
			themeDataBeans.mIsApply = checkIsApply(themeDataBeans, themeDataBeans.mThemePackageName);
			// Example: with an empty list, surface_1 gets 0, surface_2 1, surface_3 2, surface_4
			// 3, material_1 4, wallpaper_adapter 5 and native 6; two entries already in the list
			// shift every index by 2.
			themeDataBeans.mPosition = arrayList.size();
			arrayList.add(themeDataBeans);
			// Fails with NullPointerException if the superclass has not created mApplyMap yet.
			this.mApplyMap.getClass();
			// A package name that is already in the map is overwritten with this newer index.
			this.mApplyMap.put(themeDataBeans.mThemePackageName, themeDataBeans.mPosition);
			ThemeDataBeans themeDataBeans2 = new ThemeDataBeans();
			themeDataBeans2.mThemeName = getContext().getString(R.string.text_theme_surface_2);
			themeDataBeans2.mThemePackageName = "com.welrovan.color.theme_surface_2";
			themeDataBeans2.mIsApply = checkIsApply(themeDataBeans2, themeDataBeans2.mThemePackageName);
			themeDataBeans2.mPosition = arrayList.size();
			arrayList.add(themeDataBeans2);
			this.mApplyMap.put(themeDataBeans2.mThemePackageName, themeDataBeans2.mPosition);
			ThemeDataBeans themeDataBeans3 = new ThemeDataBeans();
			themeDataBeans3.mThemeName = getContext().getString(R.string.text_theme_surface_3);
			themeDataBeans3.mThemePackageName = "com.welrovan.color.theme_surface_3";
			themeDataBeans3.mIsApply = checkIsApply(themeDataBeans3, themeDataBeans3.mThemePackageName);
			themeDataBeans3.mPosition = arrayList.size();
			arrayList.add(themeDataBeans3);
			this.mApplyMap.put(themeDataBeans3.mThemePackageName, themeDataBeans3.mPosition);
			ThemeDataBeans themeDataBeans4 = new ThemeDataBeans();
			themeDataBeans4.mThemeName = getContext().getString(R.string.text_theme_surface_4);
			themeDataBeans4.mThemePackageName = "com.welrovan.color.theme_surface_4";
			themeDataBeans4.mIsApply = checkIsApply(themeDataBeans4, themeDataBeans4.mThemePackageName);
			themeDataBeans4.mPosition = arrayList.size();
			arrayList.add(themeDataBeans4);
			this.mApplyMap.put(themeDataBeans4.mThemePackageName, themeDataBeans4.mPosition);
			ThemeDataBeans themeDataBeans5 = new ThemeDataBeans();
			themeDataBeans5.mThemeName = getContext().getString(R.string.text_theme_material_1);
			themeDataBeans5.mThemePackageName = "com.welrovan.color.theme_material_1";
			themeDataBeans5.mIsApply = checkIsApply(themeDataBeans5, themeDataBeans5.mThemePackageName);
			themeDataBeans5.mPosition = arrayList.size();
			arrayList.add(themeDataBeans5);
			this.mApplyMap.put(themeDataBeans5.mThemePackageName, themeDataBeans5.mPosition);
			ThemeDataBeans themeDataBeans6 = new ThemeDataBeans();
			themeDataBeans6.mThemeName = getContext().getString(R.string.wallpaper_adapter);
			themeDataBeans6.mThemePackageName = "com.welrovan.theme.wallpaper_adapter";
			themeDataBeans6.mIsApply = checkIsApply(themeDataBeans6, themeDataBeans6.mThemePackageName);
			themeDataBeans6.mPosition = arrayList.size();
			arrayList.add(themeDataBeans6);
			this.mApplyMap.put(themeDataBeans6.mThemePackageName, themeDataBeans6.mPosition);
			// Applied only in the color build; other builds leave the online filter as the
			// superclass set it.
			setFilterOnlineTheme("color");
		}
		// Appended whether or not the color entries were, so it is always the last entry this
		// method adds.
		ThemeDataBeans themeDataBeans7 = new ThemeDataBeans();
		themeDataBeans7.mThemeName = getContext().getString(R.string.Applib_search_with_google_text);
		themeDataBeans7.mThemePackageName = "native";
		themeDataBeans7.mIsApply = checkIsApply(themeDataBeans7, themeDataBeans7.mThemePackageName);
		// Read before add, so it equals the entry's list index.
		themeDataBeans7.mPosition = arrayList.size();
		arrayList.add(themeDataBeans7);
		// Same null check on mApplyMap as in the color branch, needed because that branch may have
		// been skipped.
		this.mApplyMap.getClass();
		// Maps "native" to its list index.
		this.mApplyMap.put(themeDataBeans7.mThemePackageName, themeDataBeans7.mPosition);
	}

	public MineThemeInstallView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
