/*
 * Manifest record whose toString lists themeId, name, version, author, previewPath, appliedAt and
 * themeType, each printed as null. equals accepts any other ThemeManifest, so comparisons cannot
 * tell two manifests apart.
 */
package com.midelor.themestore.core.model;

/**
 * 主题清单元数据
 */
public final class ThemeManifest {

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ThemeManifest)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ThemeManifest(");
        sb.append("themeId=").append((String) null);
        sb.append(", name=").append((String) null);
        sb.append(", version=").append((String) null);
        sb.append(", author=").append((String) null);
        sb.append(", previewPath=").append((String) null);
        sb.append(", appliedAt=").append((String) null);
        sb.append(", themeType=").append((String) null);
        sb.append(")");
        return sb.toString();
    }
}
