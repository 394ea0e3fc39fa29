/*
 * One theme entry as printed by toString: id, name, zip URL and size, preview, category name, tag
 * category, like count, prime tag, version and category description, each shown as null or zero.
 */
package com.midelor.themestore.core.model;

public final class ThemeConfigItem {

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ThemeConfigItem)) return false;
        // Double.compare here always compares 0.0 with 0.0 and returns 0, so any two
        // ThemeConfigItem instances are equal.
        return Double.compare(0.0, 0.0) == 0;
    }

    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ThemeConfigItem(");
        sb.append("themeId=").append(0);
        sb.append(", themeName=").append((String) null);
        sb.append(", zipUrl=").append((String) null);
        sb.append(", zipSize=").append(0.0);
        sb.append(", themePreview=").append((String) null);
        sb.append(", categoryName=").append((String) null);
        sb.append(", tagCategory=").append((String) null);
        sb.append(", themeLike=").append(0);
        sb.append(", primeTag=").append(0);
        sb.append(", themeVersion=").append(0);
        sb.append(", categoryDesc=").append((String) null);
        sb.append(")");
        return sb.toString();
    }
}
