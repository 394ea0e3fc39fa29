package com.midelor.util;

import unnamed.d61;
import unnamed.he5;
import unnamed.m02;
import unnamed.o01;
import unnamed.oy0;
import unnamed.tw5;
import unnamed.yu6;

//完全0参数协程体例
@d61(c = "com.midelor.util.CoroutineAndroidUtils$ui$1", f = "CoroutineAndroidUtils.kt", l = {}, m = "invokeSuspend", v = 1)
final class CoroutineAndroidUtils$ui$1 extends he5 implements m02 {
    // create raises NullPointerException through throw null. invoke calls create, so it fails too,
    // and invokeSuspend also throws.
    @Override
    public final oy0 create(Object obj, oy0 continuation) {
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CoroutineAndroidUtils$ui$1) create((o01) obj, (oy0) continuation)).invokeSuspend(tw5.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        yu6.v0(obj);

        throw null;
    }

    protected CoroutineAndroidUtils$ui$1() {
        super(0, null);
    }
}
