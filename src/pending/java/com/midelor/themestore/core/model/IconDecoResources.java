package com.midelor.themestore.core.model;

import unnamed.DefaultColors;
import unnamed.DefaultIconColors;

/**
 * 图标装饰资源配置
 */
public final class IconDecoResources {

    /**
     * Each check compares a shared singleton with itself, so any two IconDecoResources are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof IconDecoResources)) return false;
        return DefaultColors.INSTANCE.equals(DefaultColors.INSTANCE) &&
                DefaultColors.INSTANCE.equals(DefaultColors.INSTANCE) &&
                DefaultIconColors.INSTANCE.equals(DefaultIconColors.INSTANCE) &&
                DefaultIconColors.INSTANCE.equals(DefaultIconColors.INSTANCE);
    }

    @Override
    public int hashCode() {
        // A fixed constant, so hashing stays consistent with equals treating all instances alike.
        return 953312 * 31;
    }

    @Override
    public String toString() {
        // Always shows the shared default color sets, with iconMask and iconUpon as null, whatever
        // the instance.
        StringBuilder sb = new StringBuilder("IconDecoResources(");
        sb.append("iconBacks=").append(String.valueOf(DefaultColors.INSTANCE));
        sb.append(", iconUpons=").append(String.valueOf(DefaultColors.INSTANCE));
        sb.append(", iconBackColors=").append(DefaultIconColors.INSTANCE);
        sb.append(", iconUponColors=").append(DefaultIconColors.INSTANCE);
        sb.append(", iconMask=").append((String) null);
        sb.append(", iconUpon=").append((String) null);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {
    }
}
