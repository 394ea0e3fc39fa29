/*
 * Preference image view that tints its image with the current theme color each time it is attached
 * to a window, unless the color-launcher flag is set.
 */
package com.calvofen.launcher.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.calvofen.launcher.Utilities;
import com.calvofen.launcher.theme.ThemeColor;
import com.extra.preferencelib.preferences.PreferenceImageView;

public class QPreferenceImageView extends PreferenceImageView {
    public QPreferenceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QPreferenceImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!Utilities.IS_COLOR_LAUNCHER) {
            // SRC_IN keeps the image's alpha shape and replaces its colors with the theme color;
            // read on attach, so a theme change shows after reattaching.
            setColorFilter(ThemeColor.getThemeColor(), PorterDuff.Mode.SRC_IN);
        }
    }
}
