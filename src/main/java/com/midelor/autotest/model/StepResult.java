/*
 * Immutable outcome of a single step: its index, status, message, duration in milliseconds and a
 * degraded flag. The constructor rejects a null status or message, and equals, hashCode and
 * toString all walk the five fields in the same order.
 */
package com.midelor.autotest.model;

import unnamed.Assertions;
import unnamed.ConcatHelpers;

/** 单步执行结果。 */
public final class StepResult {

    /** 步骤索引。 */
    public final int stepIndex;
    public final ResultStatus status;
    public final String message;
    public final long durationMs;
    public final boolean degraded;

    public StepResult(int stepIndex, ResultStatus status, String message, long durationMs, boolean degraded) {
        // getClass() makes a null status or message fail with NullPointerException at
        // construction.
        status.getClass();
        message.getClass();
        this.stepIndex = stepIndex;
        this.status = status;
        this.message = message;
        this.durationMs = durationMs;
        this.degraded = degraded;
    }

    @Override
    public final boolean equals(Object o) {
        // Stops at the first differing field; status is an enum, so == is exact.
        if (this != o) {
            if (!(o instanceof StepResult)) {
                return false;
            } else {
                StepResult result = (StepResult)o;
                if (this.stepIndex != ((StepResult)o).stepIndex) {
                    return false;
                } else if (this.status != result.status) {
                    return false;
                } else if (!Assertions.areEqual(this.message, result.message)) {
                    return false;
                } else if (this.durationMs != result.durationMs) {
                    return false;
                } else {
                    return this.degraded == result.degraded;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from stepIndex times 31, so a stepIndex of 2 starts at 62; status, message,
        // duration and the flag are then folded in with the same multiplier.
        int hash = this.stepIndex * 31;
        int messageHash = ConcatHelpers.hashWith((this.status.hashCode() + hash) * 31, 31, this.message);
        // degraded adds 1231 when true and 1237 when false, the values Boolean.hashCode uses;
        // because status.hashCode is identity-based, the result differs between processes.
        return (messageHash + Long.hashCode(this.durationMs)) * 31 + (this.degraded ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order, for example StepResult(stepIndex=2,
        // status=PASS, message=ok, durationMs=15, degraded=false).
        StringBuilder builder = new StringBuilder();
        builder.append("StepResult(stepIndex=");
        builder.append(this.stepIndex);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", durationMs=");
        builder.append(this.durationMs);
        builder.append(", degraded=");
        builder.append(this.degraded);
        builder.append(")");
        return builder.toString();
    }
}
