/*
 * Lists color themes. initInternalTheme registers five built-in entries tagged with the filter
 * value "color", and updateListView rebuilds the shared mThemeDataList before the base class
 * redraws. The rebuild sorts by name, moves the built-in entries to the front, drops entries whose
 * launcherTag differs from the filter, and uses the third preview as the image when exactly three
 * previews exist. getAdapter supplies an adapter marked as the online type.
 */
package com.calvofen.launcher.theme;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.welrovan.lib.theme.ThemeInstalledView;
import com.welrovan.lib.theme.beans.ThemeDataBeans;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.PredicateAdapter;
import unnamed.ThemePreviewAdapter;
import unnamed.ThemeType;

public final class MIneColorThemeInstallView extends ThemeInstalledView {
    public MIneColorThemeInstallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MIneColorThemeInstallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Insertion index for the built-in themes, which puts them ahead of the sorted ones.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void updateListView() {
        // Works on a copy, so mThemeDataList is touched only once, inside the synchronized block
        // below.
        final ArrayList tempList = new ArrayList<>();
        tempList.getClass();
        tempList.addAll(this.mThemeDataList);

        // Orders by mThemeName with String.compareTo, which is case-sensitive, so "Zeta" comes
        // before "alpha"; a null name on either side throws.
        Function2 comparator = (first, second) -> {
            ThemeDataBeans themeDataBeans = (ThemeDataBeans) first;
            ThemeDataBeans themeDataBeans2 = (ThemeDataBeans) second;
            String firstName = themeDataBeans.mThemeName;
            String secondName = themeDataBeans2.mThemeName;
            secondName.getClass();
            return Integer.valueOf(firstName.compareTo(secondName));
        };

        Collections.sort(tempList, (a, b) -> (Integer) comparator.invoke(a, b));

        tempList.getClass();
        this.mInternalThemeDataList.getClass();
        // removeAll followed by addAll at index 0 moves built-in entries to the front in
        // registration order, and also inserts any internal entry that was not in the list.
        tempList.removeAll(this.mInternalThemeDataList);

        tempList.getClass();
        this.mInternalThemeDataList.getClass();
        tempList.addAll(DEFAULT_INDEX, this.mInternalThemeDataList);

        // Keeps only beans whose launcherTag equals the filter set in initInternalTheme;
        // TextUtils.equals treats two nulls as equal.
        Function1 handler = item -> !TextUtils.equals(getFilterOnlineTheme(), ((ThemeDataBeans) item).launcherTag);
        tempList.removeIf(new PredicateAdapter(handler));

        Iterator iterator = tempList.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            ThemeDataBeans bean = (ThemeDataBeans) item;
            // With exactly three previews, the third (index 2) becomes mImgUrl; other sizes keep
            // the current image.
            if (bean.mThemePreview.size() == 3) {
                bean.mImgUrl = bean.mThemePreview.get(2);
            }
        }

        this.mThemeDataList.getClass();
        // Locks on the list while its contents are swapped, so another holder of the same lock
        // never sees it half-filled.
        synchronized (this.mThemeDataList) {
            this.mThemeDataList.clear();
            this.mThemeDataList.addAll(tempList);
        }

        super.updateListView();
    }

    @Override
    public final void initGridView() {
        super.initGridView();
        // The column count comes from an integer resource and replaces what the base grid set.
        mThemeRecyclerView.setSpanCount(getResources().getInteger(2131427480));
    }

    @Override
    public final void initInternalTheme(ArrayList internalThemeDataList) {
        internalThemeDataList.getClass();
        // The filter is set first because each bean copies it into launcherTag and updateListView
        // filters on it.
        setFilterOnlineTheme("color");
        ThemeDataBeans surface1 = new ThemeDataBeans();
        surface1.mThemeName = this.getContext().getString(2131953225);
        surface1.mThemePackageName = "com.welrovan.color.theme_surface_1";
        surface1.mIsApply = this.checkIsApply(surface1, "com.welrovan.color.theme_surface_1");
        // The position is the list size before the add, so on an empty list the entries get 0 to
        // 4; mApplyMap maps each package name to its position.
        surface1.mPosition = internalThemeDataList.size();
        surface1.launcherTag = this.getFilterOnlineTheme();
        internalThemeDataList.add(surface1);
        this.mApplyMap.put(surface1.mThemePackageName, surface1.mPosition);
        ThemeDataBeans surface2 = new ThemeDataBeans();
        surface2.mThemeName = this.getContext().getString(2131953226);
        surface2.mThemePackageName = "com.welrovan.color.theme_surface_2";
        surface2.mIsApply = this.checkIsApply(surface2, "com.welrovan.color.theme_surface_2");
        surface2.mPosition = internalThemeDataList.size();
        surface2.launcherTag = this.getFilterOnlineTheme();
        internalThemeDataList.add(surface2);
        this.mApplyMap.put(surface2.mThemePackageName, surface2.mPosition);
        ThemeDataBeans surface3 = new ThemeDataBeans();
        surface3.mThemeName = this.getContext().getString(2131953227);
        surface3.mThemePackageName = "com.welrovan.color.theme_surface_3";
        surface3.mIsApply = this.checkIsApply(surface3, "com.welrovan.color.theme_surface_3");
        surface3.mPosition = internalThemeDataList.size();
        surface3.launcherTag = this.getFilterOnlineTheme();
        internalThemeDataList.add(surface3);
        this.mApplyMap.put(surface3.mThemePackageName, surface3.mPosition);
        ThemeDataBeans surface4 = new ThemeDataBeans();
        surface4.mThemeName = this.getContext().getString(2131953228);
        surface4.mThemePackageName = "com.welrovan.color.theme_surface_4";
        surface4.mIsApply = this.checkIsApply(surface4, "com.welrovan.color.theme_surface_4");
        surface4.mPosition = internalThemeDataList.size();
        surface4.launcherTag = this.getFilterOnlineTheme();
        internalThemeDataList.add(surface4);
        this.mApplyMap.put(surface4.mThemePackageName, surface4.mPosition);
        ThemeDataBeans material1 = new ThemeDataBeans();
        material1.mThemeName = this.getContext().getString(2131953208);
        material1.mThemePackageName = "com.welrovan.color.theme_material_1";
        material1.mIsApply = this.checkIsApply(material1, "com.welrovan.color.theme_material_1");
        material1.mPosition = internalThemeDataList.size();
        material1.launcherTag = this.getFilterOnlineTheme();
        internalThemeDataList.add(material1);
        this.mApplyMap.put(material1.mThemePackageName, material1.mPosition);
    }

    @Override
    public ThemePreviewAdapter getAdapter() {
        // requireNonNull throws NullPointerException when the view has no context.
        ThemePreviewAdapter adapter = new MineThemeInstallView$MineThemeInstallAdapter(Objects.requireNonNull(getContext()), 1);
        adapter.setAdapterType(ThemeType.ONLINE);
        return adapter;
    }
}
