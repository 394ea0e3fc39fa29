/*
 * Reads wallpaper-color display settings from the trebuchet_preferences store through PrefHelper,
 * with each call doing a fresh lookup that has its own default.
 */
package com.midelor.util.wallpaper;

import android.content.Context;
import android.graphics.Color;

import com.midelor.prefs.PrefHelper;

import java.util.Arrays;

import unnamed.Logger;
import unnamed.LoggerHolder;

/**
 * 壁纸取色相关设置的读取。
 */
public final class WallpaperColorSettings {

    private static final String TAG = "WallpaperColorSettings";

    /**
     * App drawer 是否透明：读“drawer背景”value，alpha 为0即视为透明。
     * value不存在时按 0 处理，即视为透明。
     */
    public static final boolean isDrawerTransparent(Context context) {
        // The default of 0 is the first argument, so a missing key reads as fully transparent.
        int i = PrefHelper.getInstance(context).getInt(0, "trebuchet_preferences", "ui_drawer_background");
        Logger logger = LoggerHolder.logger;
        logger.tag(WallpaperColorSettings.TAG);
        // Logs the raw value as eight hex digits, so 0x80FFFFFF prints as #80ffffff.
        logger.debug("isDrawerTransparent: " + String.format("#%08x", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1)));
        // Color.alpha takes the top byte: 0x00FFFFFF gives 0 and returns true, while 0x80FFFFFF
        // gives 128 and returns false.
        return Color.alpha(i) == 0;
    }

    /**
     * 自动抽取壁纸颜色是否开启：读 {@code ui_desktop_text_color_auto}，无值时使用资源中的默认值。
     */
    public static final boolean isDesktopTextColorAuto(Context context) {
        return PrefHelper.getInstance(context).getBoolean("trebuchet_preferences", "ui_desktop_text_color_auto",
                context.getResources().getBoolean(2131034165));
    }

    /**
     * 读 {@code ui_desktop_text_color_dark}，default -1（白色）。
     */
    public static final int getDarkTextColor(Context context) {
        return PrefHelper.getInstance(context).getInt(0xFFFFFFFF, "trebuchet_preferences", "ui_desktop_text_color_dark");
    }
}
