/*
 * Options for the view memory test. equals treats every ViewMemoryOptions as equal, and hashCode
 * returns one constant, which keeps the two consistent; toString prints fixed false and zero
 * values.
 */
package com.midelor.autotest.memory;

public final class ViewMemoryOptions {

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ViewMemoryOptions)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1180474048;
    }

    @Override
    public final String toString() {
        return "ViewMemoryOptions(includeChildren=false, includeBitmaps=false, includeViewObjects=false, inspectReflectionFields=false, maxReflectionDepth=0)";
    }
}
