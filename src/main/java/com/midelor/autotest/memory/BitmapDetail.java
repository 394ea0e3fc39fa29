/*
 * Record for one bitmap: equals treats any two BitmapDetail objects as equal, and toString returns
 * fixed zero, false and null field values.
 */
package com.midelor.autotest.memory;

/** 单个 Bitmap 的详细信息 */
public final class BitmapDetail {

    @Override
    public final boolean equals(Object that) {
        if (this == that) return true;
        if (!(that instanceof BitmapDetail)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        return "BitmapDetail(id=0, width=0, height=0, config=null, byteCount=0, isRecycled=false, sourceViews=null)";
    }
}
