/*
 * Synchronization latch for color configuration, declaring only an empty Companion nested class.
 */
package com.midelor.themestore.core.renderer;

/**
 * 颜色配置同步闩。
 */
public final class ColorConfigLatch {

    public static final class Companion {
    }
}
