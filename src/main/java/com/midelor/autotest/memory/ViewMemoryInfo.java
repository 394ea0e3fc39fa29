/*
 * Result type for the view memory test; equals returns true for the same object or any other
 * ViewMemoryInfo, and false otherwise.
 */
package com.midelor.autotest.memory;

/** View 内存测试结果 */
public final class ViewMemoryInfo {

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ViewMemoryInfo)) return false;
        return true;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
