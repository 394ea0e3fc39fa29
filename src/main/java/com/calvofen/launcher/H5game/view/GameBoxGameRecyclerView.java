/*
 * RecyclerView for the game area that adds only constructors taking attributes, so it is built
 * from layout XML; there is no Context-only constructor.
 */
package com.calvofen.launcher.H5game.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 游戏区RecyclerView
 */
public class GameBoxGameRecyclerView extends RecyclerView {

    public GameBoxGameRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameBoxGameRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
