/*
 * Comparator that orders File objects by name through BooleanCompare.compareValues; zipSession
 * uses it to sort the session's extra files.
 */
package com.midelor.autotest.export;

import java.io.File;
import java.util.Comparator;

import unnamed.BooleanCompare;

public final class ZipExporterFileNameComparator<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return BooleanCompare.compareValues(((File) first).getName(), ((File) second).getName());
    }
}
