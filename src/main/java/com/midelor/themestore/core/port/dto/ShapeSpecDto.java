/*
 * Shape template dictionary passed through the core layer; any other ShapeSpecDto counts as equal,
 * and toString always returns the same fixed text with null key and paths and a zero icon scale.
 */
package com.midelor.themestore.core.port.dto;

/**
 * 核心层传递的图形（Shape）模板字典。
 */
public final class ShapeSpecDto {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShapeSpecDto)) {
            return false;
        }
        return Float.compare(0.0F, 0.0F) == 0;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        return "ShapeSpecDto(key=null, pathString=null, folderPathString=null, iconScale=0.0)";
    }
}
