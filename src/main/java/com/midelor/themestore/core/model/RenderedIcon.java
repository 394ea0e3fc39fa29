/*
 * Printed as an icon, a colour int and a mono value, shown as null, 0 and null. equals accepts any
 * two RenderedIcon instances, and the nested Companion is empty.
 */
package com.midelor.themestore.core.model;

public final class RenderedIcon {

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RenderedIcon)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RenderedIcon(");
        sb.append("icon=").append((Object) null);
        sb.append(", color=").append(0);
        sb.append(", mono=").append((String) null);
        sb.append(")");
        return sb.toString();
    }


    public static final class Companion {
    }
}
