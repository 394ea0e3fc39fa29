/*
 * Notification sent after each step with the case, step index and result. toString prints null, 0
 * and null for them, and equals returns true for the same object and false for any object that is
 * not a StepEvent.
 */
package com.midelor.autotest.model;

/** 执行流中每完成一个步骤的通知。 */
public final class StepEvent {

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof StepEvent) {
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
        return new StringBuilder("StepEvent(testCase=").append((Object) null).append(", stepIndex=").append(0)
                .append(", result=").append((Object) null).append(")").toString();
    }
}
