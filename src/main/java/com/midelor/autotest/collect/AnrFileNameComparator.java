/*
 * Orders File elements by name in ascending lexicographic order; any non-File element causes a
 * ClassCastException.
 */
package com.midelor.autotest.collect;

import java.io.File;
import java.util.Comparator;

public final class AnrFileNameComparator<T> implements Comparator<T> {
    @Override public int compare(T a, T b) {
        return ((File) a).getName().compareTo(((File) b).getName());
    }
}
