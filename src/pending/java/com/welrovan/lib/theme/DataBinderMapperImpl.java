/*
 * Turns an inflated root view into the matching binding object for six theme layouts. LAYOUT_IDS
 * maps each layout resource id to a small case number, and getDataBinder uses that number to pick
 * a binding class. Before building, it checks that the root view's tag equals the expected
 * "layout/<name>_0" string. A mismatched tag is logged and yields null, and a missing tag logs
 * "view must have a tag". Layouts that belong to other modules are resolved through the mappers
 * that collectDependencies returns.
 */
package com.welrovan.lib.theme;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.lib.theme.view.DownLoadButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.ErrorUtils;
import unnamed.PlayWallpaperOnlineViewBinding;
import unnamed.ConcatHelpers;
import unnamed.ThemeDownloadActivityBinding;
import unnamed.ThemePreviewItemBinding;
import unnamed.ThemePreviewLayoutBinding;
import unnamed.ThemeTabItemBinding;
import unnamed.ThemeTabItemLayoutBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource ids to case numbers 1 to 6. An id that is not in the table reads back
     * as 0, which getDataBinder treats as "not this module's layout".
     */
    public static final SparseIntArray LAYOUT_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(6);
        LAYOUT_IDS = sparseIntArray;
        sparseIntArray.put(R.layout.play_wallpaper_online_view, 1);
        sparseIntArray.put(R.layout.theme_download_activity, 2);
        sparseIntArray.put(R.layout.theme_preview_item, 3);
        sparseIntArray.put(R.layout.theme_preview_layout, 4);
        sparseIntArray.put(R.layout.theme_tab_item, 5);
        sparseIntArray.put(R.layout.theme_tab_item_layout, 6);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 5 matches the five mappers added below. The returned list is a new, mutable
        // list on every call.
        ArrayList arrayList = new ArrayList(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.android.wallpaper.DataBinderMapperImpl());
        arrayList.add(new com.extra.iconshape.DataBinderMapperImpl());
        arrayList.add(new com.welrovan.cmnwidgetsdk.DataBinderMapperImpl());
        arrayList.add(new com.midelor.util.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        // SparseIntArray.get returns 0 for absent keys, so an unknown layout id takes the tag <= 0
        // exit without touching the view.
        int tag = LAYOUT_IDS.get(layoutId);
        if (tag <= 0) {
            return null;
        }
        Object tag2 = view.getTag();
        if (tag2 != null) {
            switch (tag) {
                case 1:
                    if ("layout/play_wallpaper_online_view_0".equals(tag2)) {
                        return new PlayWallpaperOnlineViewBinding(view);
                    }
                    ErrorUtils.logError(ConcatHelpers.concat(tag2, "The tag for play_wallpaper_online_view is invalid. Received: "));
                    return null;
                case 2:
                    if ("layout/theme_download_activity_0".equals(tag2)) {
                        // Collects up to 16 views from the hierarchy into slots indexed by the
                        // layout's view ids; the casts below assume each slot holds the type
                        // declared in the layout.
                        Object[] bindings = ViewDataBinding.mapBindings(null, view, 16, null, ThemeDownloadActivityBinding.sViewsWithIds);
                        ConstraintLayout layout8 = (ConstraintLayout) bindings[8];
                        LinearLayout layout9 = (LinearLayout) bindings[9];
                        TextView text5 = (TextView) bindings[5];
                        LinearLayout layout2 = (LinearLayout) bindings[2];
                        ImageView image12 = (ImageView) bindings[12];
                        RelativeLayout layout6 = (RelativeLayout) bindings[6];
                        LinearLayout layout0 = (LinearLayout) bindings[0];
                        TextView text14 = (TextView) bindings[14];
                        DownLoadButton downLoadButton = (DownLoadButton) bindings[15];
                        LinearLayout layout11 = (LinearLayout) bindings[11];
                        TextView text13 = (TextView) bindings[13];
                        TextView text10 = (TextView) bindings[10];
                        RecyclerView recyclerView = (RecyclerView) bindings[7];
                        LinearLayout layout1 = (LinearLayout) bindings[1];
                        ImageView image3 = (ImageView) bindings[3];
                        TextView text4 = (TextView) bindings[4];
                        // Only a subset of the collected views is handed to the constructor; the
                        // remaining locals are read from the slots but not passed on.
                        ThemeDownloadActivityBinding themeDownloadActivityBinding = new ThemeDownloadActivityBinding(null, view, layout8, text5, layout2, layout0, text14, downLoadButton, text10, recyclerView, text4);
                        // Setting every bit of pendingFlags marks all bindable fields as dirty
                        // before the first binding pass.
                        themeDownloadActivityBinding.pendingFlags = -1L;
                        // Clears the root tag that the lookup above matched against; the next call
                        // then stores the binding itself on the view.
                        themeDownloadActivityBinding.rootLayout.setTag(null);
                        // Attach the binding to the root view
                        view.setTag(2131362338, themeDownloadActivityBinding);
                        // Schedules the first pass that pushes the binding's values into the
                        // views.
                        themeDownloadActivityBinding.invalidateAll();
                        return themeDownloadActivityBinding;
                    }
                    ErrorUtils.logError(ConcatHelpers.concat(tag2, "The tag for theme_download_activity is invalid. Received: "));
                    return null;
                case 3:
                    if ("layout/theme_preview_item_0".equals(tag2)) {
                        return new ThemePreviewItemBinding(view);
                    }
                    ErrorUtils.logError(ConcatHelpers.concat(tag2, "The tag for theme_preview_item is invalid. Received: "));
                    return null;
                case 4:
                    if ("layout/theme_preview_layout_0".equals(tag2)) {
                        return new ThemePreviewLayoutBinding(view);
                    }
                    ErrorUtils.logError(ConcatHelpers.concat(tag2, "The tag for theme_preview_layout is invalid. Received: "));
                    return null;
                case 5:
                    if ("layout/theme_tab_item_0".equals(tag2)) {
                        return new ThemeTabItemBinding(view);
                    }
                    ErrorUtils.logError(ConcatHelpers.concat(tag2, "The tag for theme_tab_item is invalid. Received: "));
                    return null;
                case 6:
                    if (!"layout/theme_tab_item_layout_0".equals(tag2)) {
                        ErrorUtils.logError(ConcatHelpers.concat(tag2, "The tag for theme_tab_item_layout is invalid. Received: "));
                        return null;
                    }
                    // A single slot is enough because this layout's only collected view is the
                    // root, read back at index 0.
                    Object[] mapBindings = ViewDataBinding.mapBindings(null, view, 1, null, null);
                    ThemeTabItemLayoutBinding themeTabItemLayoutBinding = new ThemeTabItemLayoutBinding(view, 0, null);
                    themeTabItemLayoutBinding.pendingFlags = -1L;
                    ((ThemeTabItem) mapBindings[0]).setTag(null);
                    // Links the binding to its root view so later lookups on that view find this
                    // binding.
                    themeTabItemLayoutBinding.setRootTag(view);
                    synchronized (themeTabItemLayoutBinding) {
                        themeTabItemLayoutBinding.pendingFlags = 1L;
                    }
                    // Schedules a rebind so the pending flag written just above is applied.
                    themeTabItemLayoutBinding.requestRebind();
                    return themeTabItemLayoutBinding;
                default:
                    return null;
            }
        }
        ErrorLogger.e("view must have a tag");
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(int layoutId, View[] views) {
        if (views.length == 0 || LAYOUT_IDS.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        ErrorLogger.e("view must have a tag");
        return null;
    }
}
