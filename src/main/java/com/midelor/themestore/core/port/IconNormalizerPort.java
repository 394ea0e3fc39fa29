package com.midelor.themestore.core.port;

/**
 * 图标归一化端口。
 */
public interface IconNormalizerPort {
}
