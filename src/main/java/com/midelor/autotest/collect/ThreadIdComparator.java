/*
 * Sorts thread-to-stack map entries by ThreadNameComparator first, so threads named main come
 * first, and then by ascending thread id among entries that tie; elements of another type cause
 * ClassCastException.
 */
package com.midelor.autotest.collect;

import java.util.Comparator;
import java.util.Map;

public final class ThreadIdComparator<T> implements Comparator<T> {
    public final ThreadNameComparator<T> prev;
    public ThreadIdComparator(ThreadNameComparator<T> prev) {
        this.prev = prev;
    }

    @Override public int compare(T a, T b) {
        int cmp = prev.compare(a, b);
        if (cmp != 0) return cmp;
        // 其余按线程 ID 排序
        return Long.compare(
                ((Map.Entry<Thread, StackTraceElement[]>) a).getKey().getId(),
                ((Map.Entry<Thread, StackTraceElement[]>) b).getKey().getId());
    }
}
