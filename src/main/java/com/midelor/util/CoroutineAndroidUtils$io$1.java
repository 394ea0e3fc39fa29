package com.midelor.util;

import java.util.concurrent.Callable;

import unnamed.d61;
import unnamed.he5;
import unnamed.m02;
import unnamed.o01;
import unnamed.oy0;
import unnamed.tw5;
import unnamed.yu6;

@d61(c = "com.midelor.util.CoroutineAndroidUtils$io$1", f = "CoroutineAndroidUtils.kt", l = {}, m = "invokeSuspend", v = 1)
final class CoroutineAndroidUtils$io$1 extends he5 implements m02 {
    // Each launch gets a fresh instance that holds the same Callable.
    @Override
    public final oy0 create(Object obj, oy0 continuation) {
        return new CoroutineAndroidUtils$io$1(this.callable, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CoroutineAndroidUtils$io$1) create((o01) obj, (oy0) continuation)).invokeSuspend(tw5.a);
    }



    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            yu6.v0(obj);
            // The call's return value is dropped and tw5.a is returned instead.
            callable.call();
            return tw5.a;
        } catch (Throwable e) {
            throw CoroutineAndroidUtils$io$1.<RuntimeException>rethrow(e);
        }
    }

    // 原样抛出受检异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The original Throwable is thrown, checked or not, without wrapping. The RuntimeException
        // return type only lets callers write throw; the method never returns.
        throw (T) thrown;
    }

    public final Callable callable;
    public CoroutineAndroidUtils$io$1(Callable callable, oy0 continuation) {
        super(2, continuation);
        this.callable = callable;
    }

}
