package com.example.ramdomwallpapertest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading spinner shown on a wallpaper tile while its preview renders (WallpaperViewHolder).
 * A platform spinner: its callers only show and hide it.
 */
public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
