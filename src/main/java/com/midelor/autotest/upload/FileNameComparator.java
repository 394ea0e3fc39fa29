/*
 * A comparator that orders files by their bare name, without the directory path, and hands the
 * comparison to BooleanCompare.compareValues.
 */
package com.midelor.autotest.upload;

import java.io.File;
import java.util.Comparator;

import unnamed.BooleanCompare;

/** Orders files by name. */
public final class FileNameComparator<T> implements Comparator<File> {

    @Override
    public final int compare(File o1, File o2) {
        return BooleanCompare.compareValues(o1.getName(), o2.getName());
    }
}
