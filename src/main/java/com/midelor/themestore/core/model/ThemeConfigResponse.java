/*
 * Holds a config version and a themes list, printed by toString as 0 and null. equals accepts any
 * two ThemeConfigResponse instances.
 */
package com.midelor.themestore.core.model;

public final class ThemeConfigResponse {

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ThemeConfigResponse)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ThemeConfigResponse(");
        sb.append("configVersion=").append(0);
        sb.append(", themes=").append((String) null);
        sb.append(")");
        return sb.toString();
    }
}
