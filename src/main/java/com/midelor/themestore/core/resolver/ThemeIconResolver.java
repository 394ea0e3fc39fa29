/*
 * Resolves theme icons; loading the class builds a preset palette from six fixed integers and
 * keeps no reference to it.
 */
package com.midelor.themestore.core.resolver;

import unnamed.PresetPalette;

/**
 * 主题图标解析器。
 */
public final class ThemeIconResolver {

    static {
        // 预设配色
        new PresetPalette(-328966, -15066598, -14979341, -1, -10525848, -4341306);
    }

    public static final class Companion {
    }
}
