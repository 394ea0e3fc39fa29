package com.midelor.util;

import unnamed.TaskRunnable;
import unnamed.d61;
import unnamed.he5;
import unnamed.m02;
import unnamed.o01;
import unnamed.oy0;
import unnamed.tw5;
import unnamed.yu6;

@d61(c = "com.midelor.util.CoroutineAndroidUtils$runOnUiThread$1", f = "CoroutineAndroidUtils.kt", l = {}, m = "invokeSuspend", v = 1)
final class CoroutineAndroidUtils$runOnUiThread$1 extends he5 implements m02 {
    @Override
    public final oy0 create(final Object obj, oy0 continuation) {
        // Each launch gets a fresh instance that shares the same block.
        return new CoroutineAndroidUtils$runOnUiThread$1(this.block, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CoroutineAndroidUtils$runOnUiThread$1) create((o01) obj, (oy0) continuation)).invokeSuspend(tw5.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        yu6.v0(result);

        // Exceptions from block are not caught here, so they propagate out of the coroutine.
        this.block.run();

        return tw5.a;
    }

    public final TaskRunnable block;
    public CoroutineAndroidUtils$runOnUiThread$1(TaskRunnable task, oy0 continuation) {
        super(2, continuation);
    this.block = task;
    }



}
