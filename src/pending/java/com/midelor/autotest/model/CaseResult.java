/*
 * Immutable result of one test case: its id, status, per-step results, duration in milliseconds,
 * screenshot list and an optional method profile report. The constructor stores the values without
 * checks, and equals, hashCode and toString cover all six fields in declaration order.
 */
package com.midelor.autotest.model;

import com.midelor.autotest.profile.model.MethodProfileReport;

import java.util.List;

import unnamed.Assertions;
import unnamed.FolderUtil;

/** 单个测试用例的执行结果。 */
public final class CaseResult {

    public final String caseId;
    public final ResultStatus status;
    public final List stepResults;
    public final long durationMs;
    public final List screenshots;
    public final MethodProfileReport profileReport;

    /**
     * Makes no null checks, but hashCode calls caseId.hashCode() and status.hashCode() directly,
     * so both must be non-null before the result is hashed; profileReport may be null. The lists
     * are stored as passed.
     */
    public CaseResult(String caseId, ResultStatus status, List stepResults, long durationMs, List screenshots,
                      MethodProfileReport profileReport) {
        this.caseId = caseId;
        this.status = status;
        this.stepResults = stepResults;
        this.durationMs = durationMs;
        this.screenshots = screenshots;
        this.profileReport = profileReport;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof CaseResult) {
                CaseResult result = (CaseResult)o;
                // Lists and the report compare through Assertions.areEqual, and the status enum is
                // compared with ==.
                if (Assertions.areEqual(this.caseId, result.caseId) && this.status == result.status && Assertions.areEqual(this.stepResults, result.stepResults) && this.durationMs == result.durationMs && Assertions.areEqual(this.screenshots, result.screenshots) && Assertions.areEqual(this.profileReport, result.profileReport)) {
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
        // A caseId of "a" starts the hash at 97 times 31, which is 3007; the status, both lists
        // through FolderUtil.mixHash, and the duration follow.
        int hash = this.caseId.hashCode() * 31;
        int statusHash = (hash + this.status.hashCode()) * 31;
        int stepsHash = FolderUtil.mixHash(this.stepResults, statusHash, 31) + Long.hashCode(this.durationMs);
        hash = FolderUtil.mixHash(this.screenshots, stepsHash * 31, 31);
        MethodProfileReport report = this.profileReport;
        int reportHash;
        // A missing profile report adds 0 to the final sum.
        if (report == null) {
            reportHash = 0;
        } else {
            reportHash = report.hashCode();
        }

        return hash + reportHash;
    }

    @Override
    public final String toString() {
        // String concatenation prints null for a null list or report instead of throwing.
        return "CaseResult(caseId=" + this.caseId + ", status=" + this.status + ", stepResults=" + this.stepResults + ", durationMs=" + this.durationMs + ", screenshots=" + this.screenshots + ", profileReport=" + this.profileReport + ")";
    }
}
