package com.example.ramdomwallpapertest.bean;

import androidx.annotation.Keep;

import unnamed.i71;

/* 壁纸数据项基类 */
@Keep
public abstract class WallpaperItem {
    /**
     * The marker argument is ignored; this only delegates to the private constructor.
     */
    public WallpaperItem(i71 marker) {
        this();
    }

    private WallpaperItem() {}
}
