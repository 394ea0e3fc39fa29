/*
 * Horizontal strip of theme store tabs. addTab inflates one ThemeTabItem per call and appends it,
 * and setCurrentTab marks the child at a given index as selected and all the others as not.
 */
package com.welrovan.lib.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.BindingInflaterKt;
import unnamed.ThemeTabItemLayoutBinding;

/**
 * 主题商店标签页
 */
public final class ThemeTab extends LinearLayout {

    public ThemeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public final void addTab(int id, String tabName, OnClickListener listener) {
        final LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The inflated root is cast to ThemeTabItem, so that layout's root must be one; the id
        // then goes through ThemeTabItem's own setId.
        ThemeTabItemLayoutBinding binding = (ThemeTabItemLayoutBinding) BindingInflaterKt.inflate(
            inflater, 2131559107, null, false);
        View rootView = binding.getRoot();
        rootView.setId(id);

        ThemeTabItem tab = (ThemeTabItem) rootView;
        tab.setTabName(tabName);
        tab.setOnClickListener(listener);
        addView(tab, layoutParams);
    }

    /**
     * Selects by child index, in the order tabs were added, not by the id given to addTab; an
     * index out of range deselects every tab.
     */
    public final void setCurrentTab(int tab) {
        final int tabCount = getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final boolean selected = (i == tab);
            View view = getChildAt(i);
            view.setSelected(selected);
        }
    }
}
