/*
 * Immutable snapshot of a suite run, published to observers: phase, suite, test id, progress
 * counters, current case and its index, last step event, completed cases, final report, session
 * directory path, share state and a revision number. The constructor null-checks the five required
 * fields and assigns all fourteen. equals, hashCode and toString each walk the same fields in
 * declaration order, so two snapshots are equal only when every field, revision included, matches.
 */
package com.midelor.autotest.model;

import java.util.List;

import unnamed.Assertions;
import unnamed.FolderUtil;
import unnamed.ModeArrayProvider;
import unnamed.ConcatHelpers;

/**
 * 运行时对外事件快照。
 */
public final class EventSnapshot {

    public final EventPhase phase;
    public final TestSuite suite;
    public final String testId;
    /**
     * Progress counters; this class places no bounds on them or on currentCaseIndex.
     */
    public final int current;
    public final int total;
    public final String message;
    public final TestCase currentCase;
    public final int currentCaseIndex;
    public final StepEvent lastStep;
    /**
     * A raw list stored exactly as passed, without a copy, so later changes by the caller show
     * through this snapshot and its equals and hashCode.
     */
    public final List completedCases;
    public final SuiteReport finalReport;
    public final String sessionDirPath;
    public final ShareState shareState;
    /**
     * Part of equality and hashing, so snapshots that differ only in revision are unequal.
     */
    public final long revision;

    public EventSnapshot(EventPhase phase, TestSuite suite, String testId, int current, int total,
                         String message, TestCase currentCase, int currentCaseIndex,
                         StepEvent lastStep, List completedCases, SuiteReport finalReport,
                         String sessionDirPath, ShareState shareState, long revision) {

        // getClass() on each required field throws NullPointerException for null; suite,
        // currentCase, lastStep, completedCases and finalReport may be null.
        phase.getClass();
        testId.getClass();
        message.getClass();
        sessionDirPath.getClass();
        shareState.getClass();
        this.phase = phase;
        this.suite = suite;
        this.testId = testId;
        this.current = current;
        this.total = total;
        this.message = message;
        this.currentCase = currentCase;
        this.currentCaseIndex = currentCaseIndex;
        this.lastStep = lastStep;
        this.completedCases = completedCases;
        this.finalReport = finalReport;
        this.sessionDirPath = sessionDirPath;
        this.shareState = shareState;
        this.revision = revision;
    }

    /**
     * Checks fields in declaration order and stops at the first mismatch.
     */
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof EventSnapshot)) {
                return false;
            } else {
                EventSnapshot snapshot = (EventSnapshot)o;
                // phase and shareState are enums, so == is an exact comparison; the other
                // references go through Assertions.areEqual, and the ints and the long go through
                // ==.
                if (this.phase != ((EventSnapshot)o).phase) {
                    return false;
                } else if (!Assertions.areEqual(this.suite, snapshot.suite)) {
                    return false;
                } else if (!Assertions.areEqual(this.testId, snapshot.testId)) {
                    return false;
                } else if (this.current != snapshot.current) {
                    return false;
                } else if (this.total != snapshot.total) {
                    return false;
                } else if (!Assertions.areEqual(this.message, snapshot.message)) {
                    return false;
                } else if (!Assertions.areEqual(this.currentCase, snapshot.currentCase)) {
                    return false;
                } else if (this.currentCaseIndex != snapshot.currentCaseIndex) {
                    return false;
                } else if (!Assertions.areEqual(this.lastStep, snapshot.lastStep)) {
                    return false;
                } else if (!Assertions.areEqual(this.completedCases, snapshot.completedCases)) {
                    return false;
                } else if (!Assertions.areEqual(this.finalReport, snapshot.finalReport)) {
                    return false;
                } else if (!Assertions.areEqual(this.sessionDirPath, snapshot.sessionDirPath)) {
                    return false;
                } else if (this.shareState != snapshot.shareState) {
                    return false;
                } else {
                    return this.revision == snapshot.revision;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields into one int with the multiplier 31, in the same order that equals
        // checks them, and counts a null suite, currentCase, lastStep or finalReport as 0.
        int hash = this.phase.hashCode() * 31;
        TestSuite suite = this.suite;
        // testId and message are mixed in through ConcatHelpers.hashWith, and sessionDirPath is
        // mixed in the same way further down.
        int messageHash = ConcatHelpers.hashWith(((ConcatHelpers.hashWith((hash + (suite == null ? 0 : suite.hashCode())) * 31, 31, this.testId) + this.current) * 31 + this.total) * 31, 31, this.message);
        TestCase currentCase = this.currentCase;
        int caseHash = ((messageHash + (currentCase == null ? 0 : currentCase.hashCode())) * 31 + this.currentCaseIndex) * 31;
        StepEvent lastStep = this.lastStep;
        int stepHash = (caseHash + (lastStep == null ? 0 : lastStep.hashCode())) * 31;
        // completedCases goes through FolderUtil.mixHash together with the running total and the
        // multiplier 31.
        int completedHash = FolderUtil.mixHash(this.completedCases, stepHash, 31);
        SuiteReport finalReport = this.finalReport;
        int pathHash = ConcatHelpers.hashWith((completedHash + (finalReport != null ? finalReport.hashCode() : 0)) * 31, 31, this.sessionDirPath);
        // Enum hashCode is identity-based, so phase and shareState make the result differ between
        // processes; these hashes must not be persisted or compared across runs.
        int stateHash = (this.shareState.hashCode() + pathHash) * 31;
        // Long.hashCode(v) is (int)(v ^ (v >>> 32)): a revision of 5 adds 5, while a revision of
        // 4294967296 adds 1.
        return stateHash + Long.hashCode(this.revision);
    }

    @Override
    public final String toString() {
        // Field labels and order mirror the constructor; testId and current, with their labels,
        // are passed to ModeArrayProvider.appendFields in one call.
        StringBuilder builder = new StringBuilder();
        builder.append("EventSnapshot(phase=");
        builder.append(this.phase);
        builder.append(", suite=");
        builder.append(this.suite);
        builder.append(", testId=");
        ModeArrayProvider.appendFields(builder, this.testId, ", current=", this.current, ", total=");
        builder.append(this.total);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", currentCase=");
        builder.append(this.currentCase);
        builder.append(", currentCaseIndex=");
        builder.append(this.currentCaseIndex);
        builder.append(", lastStep=");
        builder.append(this.lastStep);
        builder.append(", completedCases=");
        builder.append(this.completedCases);
        builder.append(", finalReport=");
        builder.append(this.finalReport);
        builder.append(", sessionDirPath=");
        builder.append(this.sessionDirPath);
        builder.append(", shareState=");
        builder.append(this.shareState);
        builder.append(", revision=");
        builder.append(this.revision);
        builder.append(")");
        return builder.toString();
    }
}
