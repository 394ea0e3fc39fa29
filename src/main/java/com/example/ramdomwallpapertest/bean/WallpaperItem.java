/*
 * Stateless abstract base whose public constructor ignores the Kotlin marker argument and calls
 * the private no-argument one.
 */
package com.example.ramdomwallpapertest.bean;

import androidx.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;


/* 壁纸数据项基类 */
@Keep
public abstract class WallpaperItem {
    public WallpaperItem(DefaultConstructorMarker marker) {
        this();
    }

    private WallpaperItem() {}
}
