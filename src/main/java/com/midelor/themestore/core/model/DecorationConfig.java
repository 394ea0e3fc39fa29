/*
 * Value type printed by toString as a null resourceName and an opacity of 0.0. equals accepts any
 * DecorationConfig, and hashCode is the bit pattern of 0.0f, which is 0.
 */
package com.midelor.themestore.core.model;

public final class DecorationConfig {

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DecorationConfig)) return false;
        return Float.compare(0.0f, 0.0f) == 0;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(0.0f);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DecorationConfig(");
        sb.append("resourceName=").append((String) null).append(", ");
        sb.append("opacity=").append(0.0f);
        sb.append(")");
        return sb.toString();
    }
}
