/*
 * Base for the sidebar panels: a LinearLayout whose hooks for menu open, menu close, wallpaper
 * text colour and destroy do nothing until a subclass overrides them, plus a check on the app's
 * package name.
 */
package com.welrovan.sidebar.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BaseContainer extends LinearLayout {
    public final static int DEFAULT_FLAGS = 0;

    public BaseContainer(Context context) {
        super(context);
    }

    public BaseContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onSlidMenuOpened() {}

    public void onSlidMenuClosed() {}

    public void onWallpaperTextColorChanged(int color) {}

    public void onDestroy() {}

    /**
     * True only when the context's package name equals this literal; subclasses then leave icons
     * untinted.
     */
    public final boolean isColoredIconBranch() {
        return getContext() != null
                && TextUtils.equals(getContext().getPackageName(), "aesthetic.sakura.launcher");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
