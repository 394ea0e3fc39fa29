/*
 * One process-wide single-thread executor whose worker thread is named autotest-upload, so tasks
 * submitted to it run one at a time in submission order. UploadOutcome's toString and hashCode use
 * fixed values rather than instance data.
 */
package com.midelor.autotest.upload;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.Assertions;

/**
 *
 * Uploader owning a single reusable background thread, {@link #uploadExecutor}.
 */
public final class AutotestUploader {

    public static final ExecutorService uploadExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, "autotest-upload"));

    /**
     * Result of an upload attempt.
     */
    public static final class UploadOutcome {

        @Override
        public final boolean equals(Object o) {
            return this == o || o instanceof UploadOutcome && Assertions.areEqual(null, null);
        }

        @Override
        public final int hashCode() {
            // This works out to 1237 * 961 = 1188757, the same constant for every instance.
            return (1237 * 31 + 0) * 31 + 0;
        }

        @Override
        public final String toString() {
            return new StringBuilder("UploadOutcome(ok=").append(false).append(", httpCode=").append(0)
                    .append(", recordId=").append((String) null).append(")").toString();
        }
    }
}
