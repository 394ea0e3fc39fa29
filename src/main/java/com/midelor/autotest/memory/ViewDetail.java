/*
 * Record for one view node: equals treats any two ViewDetail objects as equal, and toString
 * returns fixed zero and null field values.
 */
package com.midelor.autotest.memory;

/** 单个 View 节点的内存详情 */
public final class ViewDetail {

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ViewDetail)) return false;
        return true;
    }

    @Override
    public final String toString() {
        return "ViewDetail(viewClass=null, viewId=null, depth=0, shallowBytes=0, bitmapBytes=0, childCount=0)";
    }
}
