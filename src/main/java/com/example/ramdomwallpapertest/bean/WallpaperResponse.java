package com.example.ramdomwallpapertest.bean;

import java.util.List;

/** The wallpaper server's preview list: {"data": [...]}. */
public class WallpaperResponse {
    private List<WallpaperPreviewBean> data;

    public List<WallpaperPreviewBean> getData() {
        return data;
    }
}
