/*
 * Compares thread-to-stack map entries so that threads named main come before all others; two
 * non-main threads, or two main threads, compare as equal and need a further rule such as
 * ThreadIdComparator.
 */
package com.midelor.autotest.collect;

import java.util.Comparator;
import java.util.Map;

import unnamed.Assertions;
import unnamed.BooleanCompare;

public final class ThreadNameComparator<T> implements Comparator<T> {
    @Override public int compare(T a, T b) {
        // main 线程排最前
        Map.Entry<Thread, StackTraceElement[]> ea = (Map.Entry<Thread, StackTraceElement[]>) a;
        Map.Entry<Thread, StackTraceElement[]> eb = (Map.Entry<Thread, StackTraceElement[]>) b;
        // Names are matched against main exactly, so case or a longer name makes a thread count as
        // non-main.
        String na = ea.getKey().getName();
        String nb = eb.getKey().getName();
        return BooleanCompare.compareValues(Assertions.areEqual(nb, "main"), Assertions.areEqual(na, "main"));
    }
}
