/*
 * Immutable definition of one step: an optional await id, action id and assertion id, the argument
 * and expectation maps, and a dwell time in milliseconds. equals, hashCode and toString all cover
 * the same six fields.
 */
package com.midelor.autotest.model;

import java.util.Map;

import unnamed.Assertions;
import unnamed.FolderUtil;

/** 单条步骤定义。 */
public final class StepDef {

    public final String awaitId;
    public final String actionId;
    public final Map args;
    public final String assertId;
    public final Map expect;
    public final long dwellMs;

    /**
     * Makes no null checks, but args and expect must be non-null because equals and hashCode call
     * methods on them directly; the three id strings may be null. Both maps are stored by
     * reference.
     */
    public StepDef(String awaitId, String actionId, Map args, String assertId, Map expect, long dwellMs) {
        this.awaitId = awaitId;
        this.actionId = actionId;
        this.args = args;
        this.assertId = assertId;
        this.expect = expect;
        this.dwellMs = dwellMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof StepDef) {
                StepDef def = (StepDef)o;
                // Conditions are tested left to right and stop at the first mismatch; the maps
                // compare through Map.equals, so entry order does not matter.
                if (Assertions.areEqual(this.awaitId, def.awaitId) && Assertions.areEqual(this.actionId, def.actionId) && this.args.equals(def.args) && Assertions.areEqual(this.assertId, def.assertId) && this.expect.equals(def.expect) && this.dwellMs == def.dwellMs) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        String awaitId = this.awaitId;
        // Null ids and empty maps contribute 0: with all three ids null, empty args and expect,
        // and dwellMs 300, every intermediate value is 0 and the result is 300.
        int hash = (awaitId == null ? 0 : awaitId.hashCode()) * 31;
        String actionId = this.actionId;
        hash = (hash + (actionId == null ? 0 : actionId.hashCode())) * 31;
        hash = (this.args.hashCode() + hash) * 31;
        String assertId = this.assertId;
        hash = (hash + (assertId != null ? assertId.hashCode() : 0)) * 31;
        hash = (this.expect.hashCode() + hash) * 31;
        return hash + Long.hashCode(this.dwellMs);
    }

    @Override
    public final String toString() {
        // The first five label and value pieces go to FolderUtil.builderOf, and its result
        // receives the remaining fields in declaration order.
        return FolderUtil.builderOf("StepDef(awaitId=", this.awaitId, ", actionId=", this.actionId, ", args=")
                .append(this.args).append(", assertId=").append(this.assertId)
                .append(", expect=").append(this.expect).append(", dwellMs=").append(this.dwellMs).append(")").toString();
    }
}
