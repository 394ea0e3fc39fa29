/*
 * Declares the ZIP theme parser with an empty nested Companion class.
 */
package com.midelor.themestore.core.parser;

/**
 * ZIP 主题解析器。
 */
public final class ZipThemeParser {

    public static final class Companion {
    }
}
