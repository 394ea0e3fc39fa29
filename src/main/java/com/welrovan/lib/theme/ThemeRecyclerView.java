/*
 * Vertical staggered grid for theme previews that keeps its column count, item spacing decoration
 * and adapter in step. Changing the span count or the spacing swaps in a new SpaceItemDecoration
 * built from both values, and each setter forwards to whichever adapter was set last.
 */
package com.welrovan.lib.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.midelor.freestyle.SpaceItemDecoration;
import com.midelor.util.Utilities;

import java.util.List;

import unnamed.OnThemeItemClickListener;
import unnamed.ThemePreviewAdapter;
import unnamed.ThemeType;

/**
 * 主题RecyclerView
 */
public class ThemeRecyclerView extends RecyclerView {

    public int spanCount = 3;
    /**
     * Spacing in dp, converted to pixels with the display metrics each time the decoration is
     * built.
     */
    public int itemSpacing = 12;

    /**
     * Field initializers run in order, so spanCount is already 3 when the layout manager is built.
     */
    public final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
    public ThemePreviewAdapter adapter;
    public SpaceItemDecoration itemDecoration;

    public ThemeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeRecyclerView(Context context, AttributeSet attrs, int val) {
        super(context, attrs, val);

        // Reset the layout manager's layout mode before attaching it
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        setLayoutManager(layoutManager);

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int spacing = Utilities.dpToPx(itemSpacing, metrics);
        itemDecoration = new SpaceItemDecoration(spanCount, spacing);
        addItemDecoration(itemDecoration);

        // Default adapter, so the setters have a target before setThemeRecyclerAdapter replaces
        // it.
        adapter = new ThemePreviewAdapter(context);
        setAdapter(adapter);

        setHasFixedSize(true);
        setItemViewCacheSize(20);

        setDrawingCacheEnabled(true);
        setDrawingCacheQuality(DRAWING_CACHE_QUALITY_HIGH);
    }

    /**
     * Rebuilds the decoration only on a change; passing the default 12 again keeps it, but the
     * adapter is told the spacing on every call.
     */
    public void setItemSpacing(int val) {
        if (itemSpacing != val) {
            itemSpacing = val;
            removeItemDecoration(itemDecoration);
            final DisplayMetrics metrics = getResources().getDisplayMetrics();
            final int spacing = Utilities.dpToPx(itemSpacing, metrics);
            itemDecoration = new SpaceItemDecoration(spanCount, spacing);
            addItemDecoration(itemDecoration);
        }

        adapter.setSpacing(val);
    }

    public void setAdapterType(ThemeType type) {
        if (adapter != null) {
            adapter.setAdapterType(type);
        }
    }

    /**
     * The field now points at the new adapter, so later setters reach it and not the one made in
     * the constructor.
     */
    public void setThemeRecyclerAdapter(ThemePreviewAdapter themeAdapter) {
        super.setAdapter(themeAdapter);
        adapter = themeAdapter;
    }

    /**
     * Updates the layout manager and rebuilds the decoration, because the old decoration was made
     * with the previous span count.
     */
    public void setSpanCount(int val) {
        if (spanCount != val) {
            spanCount = val;
            layoutManager.setSpanCount(val);

            removeItemDecoration(itemDecoration);
            final DisplayMetrics metrics = getResources().getDisplayMetrics();
            final int spacing = Utilities.dpToPx(itemSpacing, metrics);
            itemDecoration = new SpaceItemDecoration(spanCount, spacing);
            addItemDecoration(itemDecoration);
        }

        adapter.setSpan(val);
    }

    public void setThemeDataList(List<ThemeDataBeans> dataList) {
        if (adapter != null) {
            adapter.setThemeDataList(dataList);
        }
    }

    public void setApplyThemePkg(String pkg) {
        if (adapter != null) {
            adapter.setApplyThemePkg(pkg);
        }
    }

    public ThemePreviewAdapter getThemeAdapter() {
        return adapter;
    }

    public void setOnThemeItemClickListener(OnThemeItemClickListener listener) {
        if (adapter != null) {
            adapter.setOnThemeItemClickListener(listener);
        }
    }
}
