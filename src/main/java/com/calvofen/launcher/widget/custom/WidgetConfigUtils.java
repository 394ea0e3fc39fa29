/*
 * Holds a fixed table of colour integers and AppliedWidgetSlot, a value type that identifies a
 * placed widget by screen, cell and widget id.
 */
package com.calvofen.launcher.widget.custom;

import java.util.ArrayList;

import unnamed.ArrayUtilsKt;

public abstract class WidgetConfigUtils {

    public static final int defaultIndex = 0;

    /**
     * Ten entries. Index 0 holds a single value, while indices 1 to 9 each hold three values whose
     * first two are equal, so code reading three values must not start at index 0.
     */
    public static final ArrayList<ArrayList<Integer>> colorArray;

    static {
        colorArray = ArrayUtilsKt.arrayListOf(ArrayUtilsKt.arrayListOf(0),
                ArrayUtilsKt.arrayListOf(-1223323, -1223323, -11796269),
                ArrayUtilsKt.arrayListOf(-233903, -233903, -16759410),
                ArrayUtilsKt.arrayListOf(-12716, -12716, -16755944),
                ArrayUtilsKt.arrayListOf(-6237080, -6237080, -10927104),
                ArrayUtilsKt.arrayListOf(-12005459, -12005459, -7791360),
                ArrayUtilsKt.arrayListOf(-11550231, -11550231, -7208919),
                ArrayUtilsKt.arrayListOf(-10642196, -10642196, -1187057),
                ArrayUtilsKt.arrayListOf(-5467412, -5467412, -1187057),
                ArrayUtilsKt.arrayListOf(-1275968, -1275968, -1187057));
    }

    public static final class AppliedWidgetSlot {
        private final long screenId;
        private final int cellX;
        private final int cellY;
        private final int appWidgetId;

        /**
         * The argument order (cellX, cellY, appWidgetId, screenId) differs from the order of
         * fields and toString, so call sites must keep it straight.
         */
        public AppliedWidgetSlot(int cellX, int cellY, int appWidgetId, long screenId) {
            this.screenId = screenId;
            this.cellX = cellX;
            this.cellY = cellY;
            this.appWidgetId = appWidgetId;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Returns false for null or any other type; the pattern binding gives temp.
            if (!(obj instanceof AppliedWidgetSlot temp)) {
                return false;
            }
            // Equal only when all four fields match.
            if (this.screenId != temp.screenId) {
                return false;
            }
            if (this.cellX != temp.cellX) {
                return false;
            }
            if (this.cellY != temp.cellY) {
                return false;
            }
            if (this.appWidgetId != temp.appWidgetId) {
                return false;
            }
            return true;
        }

        public final int getAppWidgetId() {
            return this.appWidgetId;
        }

        public final int getCellX() {
            return this.cellX;
        }

        public final int getCellY() {
            return this.cellY;
        }

        public final long getScreenId() {
            return this.screenId;
        }

        public final int hashCode() {
            // Folds the long screenId to an int, then combines fields with factor 31, consistent
            // with equals. For example, screenId 2, cellX 1, cellY 0 and id 5 give
            // ((2·31+1)·31+0)·31+5 = 60548.
            return ((((int) (this.screenId ^ (this.screenId >>> 32))) * 31 + this.cellX) * 31 + this.cellY) * 31 + this.appWidgetId;
        }

        public final String toString() {
            long screenId = this.screenId;
            int cellX = this.cellX;
            int cellY = this.cellY;
            int appWidgetId = this.appWidgetId;
            // Produces for example "AppliedWidgetSlot(screenId=2, cellX=1, cellY=0,
            // appWidgetId=5)".
            StringBuilder builder = new StringBuilder("AppliedWidgetSlot(screenId=");
            builder.append(screenId);
            builder.append(", cellX=");
            builder.append(cellX);
            builder.append(", cellY=");
            builder.append(cellY);
            builder.append(", appWidgetId=");
            builder.append(appWidgetId);
            builder.append(")");
            return builder.toString();
        }
    }
}
