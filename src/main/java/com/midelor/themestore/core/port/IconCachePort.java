package com.midelor.themestore.core.port;

/**
 * 宿主图标缓存端口。
 */
public interface IconCachePort {
}
