package com.calvofen.launcher.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The launcher's executors; MAIN_EXECUTOR runs work on the main thread. */
public final class Executors {
    public static final LooperExecutor MAIN_EXECUTOR = new LooperExecutor(Looper.getMainLooper());

    private Executors() {
    }

    /** Runs tasks on one looper: at once when called on that looper's thread, else posted. */
    public static final class LooperExecutor implements Executor {
        private final Handler handler;

        public LooperExecutor(Looper looper) {
            handler = new Handler(looper);
        }

        @Override
        public void execute(Runnable runnable) {
            if (handler.getLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }

        public Looper getLooper() {
            return handler.getLooper();
        }
    }
}
