package com.midelor;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the handler the owner sets (the main looper's for IconCache).
 */
public class MainThreadExecutor implements Executor {
    public Handler handler;

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
