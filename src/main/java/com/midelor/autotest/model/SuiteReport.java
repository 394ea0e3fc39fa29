/*
 * Report type for a full suite run; equals returns true for the same object and false for any
 * argument that is not a SuiteReport.
 */
package com.midelor.autotest.model;

/** 完整测试套件执行报告。 */
public final class SuiteReport {

    @Override
    public final boolean equals(Object that) {
        if (this == that) return true;
        if (that instanceof SuiteReport) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
