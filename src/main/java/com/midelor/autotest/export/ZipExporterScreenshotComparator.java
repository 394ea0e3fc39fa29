/*
 * Name comparator for File objects, used by zipSession to order screenshots before they are
 * written into the zip.
 */
package com.midelor.autotest.export;

import java.io.File;
import java.util.Comparator;

import unnamed.BooleanCompare;

public final class ZipExporterScreenshotComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return BooleanCompare.compareValues(((File) first).getName(), ((File) second).getName());
    }
}
