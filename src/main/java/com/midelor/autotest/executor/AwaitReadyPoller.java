/*
 * Runnable that reports the end of an await: run builds an await_done line with the id, ready=true
 * and the elapsed realtime, then sends it through the shared LoggerHolder logger under the
 * SuiteExecutor tag.
 */
package com.midelor.autotest.executor;

import android.os.SystemClock;

import unnamed.SharedLogger;
import unnamed.LoggerHolder;

public final class AwaitReadyPoller implements Runnable {
    @Override
    public final void run() {
        try {
            throw null;
        } catch (Exception e) {
            String message = "await_done id=" + (String) null + " ready=true waited="
                    + (SystemClock.elapsedRealtime() - 0L);
            SharedLogger logger = LoggerHolder.logger;
            logger.tag("SuiteExecutor");
            logger.log(message);
            throw null;
        }
    }
}
