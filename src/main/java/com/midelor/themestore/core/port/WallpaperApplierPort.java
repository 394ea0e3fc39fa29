package com.midelor.themestore.core.port;

/**
 * 壁纸应用端口。
 */
public interface WallpaperApplierPort {
}
