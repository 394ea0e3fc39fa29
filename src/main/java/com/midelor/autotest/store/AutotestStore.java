/*
 * Reads a saved run checkpoint from the private shared-preferences file
 * launcher_autotest_state_pref and returns it as an immutable Checkpoint value. The single
 * INSTANCE makes loads one at a time through a synchronized method. A Checkpoint carries suite and
 * test ids, case and step positions, a JSON snapshot, a restart trigger time, a running flag and
 * an app-create probe time. It gives value equality, hashing and a labelled toString over all
 * eight fields.
 */
package com.midelor.autotest.store;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.ConcatHelpers;
import unnamed.FolderUtil;

public final class AutotestStore {
    /**
     * Shared singleton; loadCheckpoint synchronizes on this object, so concurrent loads through
     * INSTANCE run one after another.
     */
    public static final AutotestStore INSTANCE = new AutotestStore();

    /**
     * Immutable record of where a run stands; equals and hashCode call methods on the three String
     * fields, so build it with non-null strings, as loadCheckpoint does.
     */
    public static final class Checkpoint {
        public final String suiteId;
        public final String testId;
        /**
         * caseIndex and stepIndex read as 0 when nothing is stored, so a fresh store yields case
         * 0, step 0.
         */
        public final int caseIndex;
        public final int stepIndex;
        public final String snapshotJson;
        /**
         * Stored as a long under the key restart_trigger_time; 0 when the key is absent.
         */
        public final long restartTriggerTime;
        public final boolean isRunning;
        /**
         * Read from the key app_create_probe_elapsed, whose name differs from the field name; 0
         * when absent.
         */
        public final long probeAppCreateElapsed;

        public Checkpoint(String suiteId, String testId, int caseIndex, int stepIndex, String snapshotJson, long restartTriggerTime, boolean isRunning, long probeAppCreateElapsed) {
            this.suiteId = suiteId;
            this.testId = testId;
            this.caseIndex = caseIndex;
            this.stepIndex = stepIndex;
            this.snapshotJson = snapshotJson;
            this.restartTriggerTime = restartTriggerTime;
            this.isRunning = isRunning;
            this.probeAppCreateElapsed = probeAppCreateElapsed;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Checkpoint)) return false;
            Checkpoint checkpoint = (Checkpoint) obj;
            if (!this.suiteId.equals(checkpoint.suiteId)) return false;
            if (!this.testId.equals(checkpoint.testId)) return false;
            if (this.caseIndex != checkpoint.caseIndex) return false;
            if (this.stepIndex != checkpoint.stepIndex) return false;
            if (!this.snapshotJson.equals(checkpoint.snapshotJson)) return false;
            if (this.restartTriggerTime != checkpoint.restartTriggerTime) return false;
            if (this.isRunning != checkpoint.isRunning) return false;
            return this.probeAppCreateElapsed == checkpoint.probeAppCreateElapsed;
        }

        @Override
        public final int hashCode() {
            // Combines fields in declaration order with the usual multiplier 31, so equal
            // checkpoints hash alike.
            int hash = ConcatHelpers.mixHash(((ConcatHelpers.mixHash(this.suiteId.hashCode() * 31, 31, this.testId) + this.caseIndex) * 31 + this.stepIndex) * 31, 31, this.snapshotJson);
            long restartTime = this.restartTriggerTime;
            // A long is folded to an int by XOR of its high and low halves, and a boolean maps to
            // 1231 or 1237 as Boolean.hashCode does, e.g. a restartTriggerTime of 0x100000002
            // folds to 3.
            int partial = (((hash + (int) (restartTime ^ (restartTime >>> 32))) * 31) + (this.isRunning ? 1231 : 1237)) * 31;
            long probeElapsed = this.probeAppCreateElapsed;
            // Same high/low fold as restartTriggerTime; XOR gives the same result in either
            // operand order.
            return partial + ((int) ((probeElapsed >>> 32) ^ probeElapsed));
        }

        @Override
        public final String toString() {
            // The labels follow constructor order, so the text reads the fields in the same
            // sequence as equals compares them.
            StringBuilder builder = FolderUtil.buildPrefix("Checkpoint(suiteId=", this.suiteId, ", testId=", this.testId, ", caseIndex=");
            FolderUtil.appendFields(builder, this.caseIndex, ", stepIndex=", this.stepIndex, ", snapshotJson=");
            builder.append(this.snapshotJson);
            builder.append(", restartTriggerTime=");
            builder.append(this.restartTriggerTime);
            builder.append(", isRunning=");
            builder.append(this.isRunning);
            builder.append(", probeAppCreateElapsed=");
            return FolderUtil.appendLongTail(this.probeAppCreateElapsed, ")", builder);
        }
    }

    /**
     * Returns a full Checkpoint rather than null: each missing key falls back to an empty string,
     * 0, 0L or false, so a store that was never written still yields a Checkpoint of defaults.
     */
    public final synchronized Checkpoint loadCheckpoint(Context context) {
        SharedPreferences sharedPreferences;
        // Any code that writes the checkpoint must use this same file name and these same key
        // strings, or loads will see only defaults.
        sharedPreferences = context.getSharedPreferences("launcher_autotest_state_pref", Context.MODE_PRIVATE);
        sharedPreferences.getClass();
        String rawSuiteId = sharedPreferences.getString("suite_id", "");
        // These null checks make sure the strings are non-null, because Checkpoint.equals and
        // hashCode call methods on them.
        String suiteId = rawSuiteId == null ? "" : rawSuiteId;
        String rawTestId = sharedPreferences.getString("test_id", "");
        String testId = rawTestId == null ? "" : rawTestId;
        int caseIndex = sharedPreferences.getInt("case_index", 0);
        int stepIndex = sharedPreferences.getInt("step_index", 0);
        String rawSnapshot = sharedPreferences.getString("snapshot_json", "");
        return new Checkpoint(suiteId, testId, caseIndex, stepIndex, rawSnapshot == null ? "" : rawSnapshot, sharedPreferences.getLong("restart_trigger_time", 0L), sharedPreferences.getBoolean("is_running", false), sharedPreferences.getLong("app_create_probe_elapsed", 0L));
    }
}
