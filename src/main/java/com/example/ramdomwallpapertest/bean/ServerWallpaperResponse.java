package com.example.ramdomwallpapertest.bean;

import java.util.List;

/** The wallpaper server's list (WallpaperApi): {"data": [...]}. */
public class ServerWallpaperResponse {
    private List<ServerWallpaper> data;

    public List<ServerWallpaper> getData() {
        return data;
    }
}
