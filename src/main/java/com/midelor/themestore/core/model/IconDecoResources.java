/*
 * Icon decoration data. toString reports the icon back and upon lists as DefaultColors.INSTANCE,
 * both colour maps as the shared empty map, and the mask and upon names as null. equals holds for
 * any two instances, because each clause compares a shared object with itself.
 */
package com.midelor.themestore.core.model;

import unnamed.DefaultColors;
import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * 图标装饰资源配置
 */
public final class IconDecoResources {
    // A second shared empty collection beside DefaultColors' emptyList(), for the colours per icon
    // back/upon.
    private static final Map DEFAULT_ICON_COLORS = MapsKt.emptyMap();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof IconDecoResources)) return false;
        return DefaultColors.INSTANCE.equals(DefaultColors.INSTANCE) &&
                DefaultColors.INSTANCE.equals(DefaultColors.INSTANCE) &&
                DEFAULT_ICON_COLORS.equals(DEFAULT_ICON_COLORS) &&
                DEFAULT_ICON_COLORS.equals(DEFAULT_ICON_COLORS);
    }

    @Override
    public int hashCode() {
        // A fixed value, consistent with equals treating all instances as equal, so every
        // IconDecoResources hashes alike.
        return 953312 * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("IconDecoResources(");
        sb.append("iconBacks=").append(String.valueOf(DefaultColors.INSTANCE));
        sb.append(", iconUpons=").append(String.valueOf(DefaultColors.INSTANCE));
        sb.append(", iconBackColors=").append(DEFAULT_ICON_COLORS);
        sb.append(", iconUponColors=").append(DEFAULT_ICON_COLORS);
        sb.append(", iconMask=").append((String) null);
        sb.append(", iconUpon=").append((String) null);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
    }
}
