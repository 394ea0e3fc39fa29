/*
 * Cache for icon base layers, keyed by component name and shape type, storing a pair of shape
 * background and mono foreground layers.
 */
package com.midelor.themestore.core.renderer;

/**
 * 图标底层图层缓存。
 */
public final class BaseLayerCache {

    /** 
     * 缓存键（组件名与形状类型）。
     */
    public static final class BaseLayerCacheKey {

        /**
         * Any two keys compare equal, because no field is compared after the identity and type
         * checks.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BaseLayerCacheKey)) {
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
            return "BaseLayerCacheKey(componentName=" + null + ", shapeType=" + null + ")";
        }
    }

    /**
     * 存储 (背景图层, 单图层) 结构。
     */
    public static final class BaseLayerPair {

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BaseLayerPair)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant 0 keeps the equals contract, since every BaseLayerPair equals every other
            // one and so all of them must share one hash code.
            return 0;
        }

        @Override
        public final String toString() {
            return "BaseLayerPair(shapeBackground=" + null + ", monoForeground=" + null + ")";
        }
    }
}
