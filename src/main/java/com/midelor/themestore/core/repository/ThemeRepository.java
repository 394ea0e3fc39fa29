package com.midelor.themestore.core.repository;

/**
 * 主题仓库：拉取配置、下载与解压主题。
 */
public final class ThemeRepository {
}
