package com.example.ramdomwallpapertest.bean;

/** One preview of the wallpaper server's list: {type, wallpaper, preview}. */
public class WallpaperPreviewBean {
    private String type;
    private String wallpaper;
    private String preview;

    public String getType() {
        return type;
    }

    public String getWallpaper() {
        return wallpaper;
    }

    public String getPreview() {
        return preview;
    }
}
