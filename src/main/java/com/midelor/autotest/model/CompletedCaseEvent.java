/*
 * Pairs a finished case with its result. toString prints both as null, and equals returns true for
 * the same object and false for any object that is not a CompletedCaseEvent.
 */
package com.midelor.autotest.model;

/** 一条用例执行结束及其结果。 */
public final class CompletedCaseEvent {

    @Override
    public final boolean equals(Object that) {
        if (this == that) return true;
        if (that instanceof CompletedCaseEvent) {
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
        return new StringBuilder("CompletedCaseEvent(testCase=").append((Object) null).append(", result=")
                .append((Object) null).append(")").toString();
    }
}
