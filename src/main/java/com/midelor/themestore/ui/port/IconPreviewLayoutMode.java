package com.midelor.themestore.ui.port;

/**
 * 主题图标预览区布局模式。
 */
public enum IconPreviewLayoutMode {
    /** 列表布局。 */
    LIST,
    /** 网格布局。 */
    GRID,
}
