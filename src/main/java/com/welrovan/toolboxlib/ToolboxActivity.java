package com.welrovan.toolboxlib;

import java.util.ArrayList;

import unnamed.ThemeItem;
import unnamed.SuggestedWallpaper;

/**
 * The toolbox screen is not in the first commit; only the suggestion lists that
 * LoadSuggestionsRunnable refills in place are (written from that caller).
 */
public class ToolboxActivity {
    public static final ArrayList<ThemeItem> themeItems = new ArrayList<>();
    public static final ArrayList<SuggestedWallpaper> wallpaperItems = new ArrayList<>();
}
