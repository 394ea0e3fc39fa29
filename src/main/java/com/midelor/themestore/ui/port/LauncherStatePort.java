package com.midelor.themestore.ui.port;

/**
 * 宿主桌面向主题商店提供的运行期状态。
 */
public interface LauncherStatePort {
}
