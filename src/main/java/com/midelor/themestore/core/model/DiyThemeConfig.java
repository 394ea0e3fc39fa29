/*
 * toString lists a colour style, seed colour, wallpaper path, icon shape key, icon decorations,
 * stroke config and widget, all as fixed values. equals treats any two DiyThemeConfig instances as
 * equal. hashCode is folded from null values through ConcatHelpers.combineHash and then
 * FolderUtil.combineHash, so every instance gets the same value.
 */
package com.midelor.themestore.core.model;

import unnamed.FolderUtil;
import unnamed.ConcatHelpers;

public final class DiyThemeConfig {

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DiyThemeConfig)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return FolderUtil.combineHash(null, ConcatHelpers.combineHash(-598021 * 31, 31, null), 961);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DiyThemeConfig(");
        sb.append("colorStyle=").append(1003);
        sb.append(", seedColor=").append(-50384);
        sb.append(", wallpaperPath=").append((String) null);
        sb.append(", iconShapeKey=").append((String) null);
        sb.append(", iconDecs=").append((Object) null);
        sb.append(", strokeConfig=").append((String) null);
        sb.append(", widget=").append((String) null);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
    }
}
