/*
 * Wraps a task so that the optional callback is invoked with an empty string once the task returns
 * without throwing.
 */
package com.midelor.util;

class AsynHttpRequest$TaskWithCallback implements Runnable {

    public final Runnable task;
    public final ObserverCallBack callback;

    public AsynHttpRequest$TaskWithCallback(Runnable runnable, ObserverCallBack callback)
    {
        this.task = runnable;
        this.callback = callback;
    }

    @Override
    public final void run() {
        task.run();
        if (callback != null) {
            callback.back("");
        }
    }
}
