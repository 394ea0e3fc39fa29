/*
 * Port for fetching wallpaper colors, with an empty nested DefaultImpls holder class.
 */
package com.midelor.themestore.core.port;

/**
 * 获取壁纸颜色的端口。
 */
public interface WallpaperColorFetcherPort {

    public final static class DefaultImpls {
    }
}
