/*
 * Inflates a layout into this FrameLayout and sets up its RecyclerView as a two-column grid with a
 * custom item animator and spacing decoration. The grid is exposed through a getter and a setter.
 */
package com.evmeria.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.HomeItemAnimator;
import unnamed.SpacingItemDecoration;

public class WallpaperMainView extends FrameLayout {
    public RecyclerView homeRecyclerView;

    public WallpaperMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WallpaperMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(2131559125, this);
        // init view
        homeRecyclerView = (RecyclerView) findViewById(2131362669);
        homeRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        homeRecyclerView.setItemAnimator(new HomeItemAnimator());
        //init spacing
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Converts 12dp to pixels, rounding by adding 0.5 and truncating: density 2.0 gives 24.5,
        // which becomes 24. The spacing of 3 is passed unscaled.
        int leftRight = (int) (12 * density + 0.5f);
        int spacing = 3;
        homeRecyclerView.addItemDecoration(new SpacingItemDecoration(leftRight, spacing));
    }

    public RecyclerView getHomeRecyclerView() {
        return homeRecyclerView;
    }

    /**
     * Only the field is replaced; the new RecyclerView is not added to this layout and gets none
     * of the constructor's setup.
     */
    public void setHomeRecyclerView(RecyclerView recyclerView) {
        homeRecyclerView = recyclerView;
    }
}
