/*
 * Manages persistence of DIY themes; its result type reports the theme id, manifest directory and
 * wallpaper relative path.
 */
package com.midelor.themestore.core.storage;

/**
 * DIY 主题持久化管理。
 */
public final class DiyPersistenceManager {

    /**
     * 持久化结果（主题 id、manifest 目录与壁纸相对路径）。
     */
    public static final class DiyPersistResult {

        /**
         * Any other DiyPersistResult is accepted as equal, since no field is compared after the
         * type check.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DiyPersistResult)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            throw null;
        }

        @Override
        public final String toString() {
            return "DiyPersistResult(themeId=" + null + ", manifestDir=" + null + ", wallpaperRelPath=" + null + ")";
        }
    }
}
