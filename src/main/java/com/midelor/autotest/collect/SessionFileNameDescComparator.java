/*
 * Orders File elements by name in descending lexicographic order; any non-File element causes a
 * ClassCastException.
 */
package com.midelor.autotest.collect;

import java.io.File;
import java.util.Comparator;

public final class SessionFileNameDescComparator<T> implements Comparator<T> {
    @Override public int compare(T a, T b) {
        // 按文件名倒序
        return ((File) b).getName().compareTo(((File) a).getName());
    }
}
