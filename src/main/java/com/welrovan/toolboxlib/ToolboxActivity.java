package com.welrovan.toolboxlib;

import java.util.ArrayList;

import unnamed.ThemeItem;
import unnamed.SuggestedWallpaper;

/**
 * The toolbox's suggestion lists, which LoadSuggestionsRunnable refills in place; the screen
 * itself is not here.
 */
public class ToolboxActivity {
    public static final ArrayList<ThemeItem> themeItems = new ArrayList<>();
    public static final ArrayList<SuggestedWallpaper> wallpaperItems = new ArrayList<>();
}
