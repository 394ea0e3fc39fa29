/*
 * Comparator that orders File objects by their getName() values, using
 * BooleanCompare.compareValues to compare the two names.
 */
package com.midelor.autotest.export;

import java.io.File;
import java.util.Comparator;

import unnamed.BooleanCompare;

/** 按文件名排序。 */
public final class ReportFormatterNameComparator<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        // Both arguments must be File instances; anything else fails the cast with
        // ClassCastException.
        File firstFile = (File)first;
        File secondFile = (File)second;
        return BooleanCompare.compareValues(firstFile.getName(), secondFile.getName());
    }
}
