package com.midelor.themestore.core.port;

/**
 * 图形模板提供端口，提供 ShapeSpecDto 图形模板。
 */
public interface ShapesProviderPort {
}
