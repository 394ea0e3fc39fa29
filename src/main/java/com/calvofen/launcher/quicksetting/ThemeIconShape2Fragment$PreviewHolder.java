package com.calvofen.launcher.quicksetting;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.c0;

/**
 * imageView is assigned by onCreateViewHolder after construction, not by this constructor.
 */
final class ThemeIconShape2Fragment$PreviewHolder extends c0 {
    ImageView imageView;

    public ThemeIconShape2Fragment$PreviewHolder(View view) {
        super(view);
    }
}
