package com.midelor.util;

import unnamed.d61;
import unnamed.he5;
import unnamed.m02;
import unnamed.oy0;
import unnamed.yu6;

//完全0参数协程体例
@d61(c = "com.midelor.util.CoroutineAndroidUtils$ioSuspend$1", f = "CoroutineAndroidUtils.kt", l = {63}, m = "invokeSuspend", v = 1)
final class CoroutineAndroidUtils$ioSuspend$1 extends he5 implements m02 {
    // create, invoke and invokeSuspend all raise NullPointerException through throw null, so no
    // call completes.
    @Override
    public final oy0 create(Object obj, oy0 continuation) {
        throw null;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        yu6.v0(obj);
        throw null;
    }

    protected CoroutineAndroidUtils$ioSuspend$1() {
        super(0, null);

    }
}
