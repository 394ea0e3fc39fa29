package com.midelor.themestore.core.port;

/**
 * 主题存储端口。
 */
public interface ThemeStoragePort {
}
