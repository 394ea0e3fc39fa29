/*
 * One tab of the theme store: a title and an indicator bar inflated through a binding. setSelected
 * colors the title and tints the indicator with the accent color, or turns the title gray and
 * hides the indicator. The id given by ThemeTab is kept in a field of this class.
 */
package com.welrovan.lib.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.BindingInflaterKt;
import unnamed.ThemeTabItemBinding;

/**
 * 主题商店标签页项目
 */
public final class ThemeTabItem extends FrameLayout {

    public String tabName;
    /**
     * Backs the overridden getId and setId in place of the id that View stores.
     */
    public int id;

    public final ThemeTabItemBinding binding;

    public ThemeTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeTabItem(Context context, AttributeSet attrs, int val) {
        super(context, attrs, val);

        binding = (ThemeTabItemBinding) BindingInflaterKt.inflate(
            LayoutInflater.from(context),
            2131559106, this, true);

        if (binding != null) {
            binding.titleView.setText(tabName);
        }
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Each call sets the indicator background again and clears its filter, so the tint from the
     * previous state does not stack.
     */
    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            final int accent = getResources().getColor(R.color.theme_tab_select_color);

            if (binding != null) {
                View indicator = binding.indicator;
                binding.titleView.setTextColor(accent);
                indicator.setBackgroundResource(R.drawable.tab_indicator);
                indicator.getBackground().clearColorFilter();
                indicator.getBackground().setColorFilter(accent, PorterDuff.Mode.MULTIPLY);
            }
        } else {
            if (binding != null) {
                View indicator = binding.indicator;
                binding.titleView.setTextColor(0xFF666666);
                indicator.setBackgroundResource(R.drawable.tab_indicator);
                indicator.getBackground().clearColorFilter();
                // MULTIPLY with a transparent color gives zero alpha, so the indicator is drawn
                // invisible rather than removed.
                indicator.getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    /**
     * Marks its own child at index tab as selected and the rest as not, the same way
     * ThemeTab.setCurrentTab does.
     */
    public final void setCurrentTab(int tab) {
        final int tabCount = getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final boolean selected = (i == tab);
            View view = getChildAt(i);
            view.setSelected(selected);
        }
    }

    /**
     * Keeps the name and shows it on the title view when the binding exists.
     */
    public final void setTabName(String name) {
        tabName = name;
        if (binding != null) {
            binding.titleView.setText(tabName);
        }
    }
}
