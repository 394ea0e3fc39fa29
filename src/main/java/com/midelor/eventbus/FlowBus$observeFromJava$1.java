package com.midelor.eventbus;

import unnamed.d61;
import unnamed.he5;
import unnamed.m02;
import unnamed.oy0;
import unnamed.yu6;

@d61(c = "com.midelor.eventbus.FlowBus$observeFromJava$1", f = "FlowBus.kt", l = 54, m = "invokeSuspend", v = 1)
final class FlowBus$observeFromJava$1 extends he5 implements m02 {
    @Override
    public final oy0 create(Object value, oy0 continuation) {
        // create, invoke and invokeSuspend all end by throwing NullPointerException.
        throw null;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // yu6.v0 runs on the result before the throw.
        yu6.v0(result);
        throw null;
    }

    protected FlowBus$observeFromJava$1() {
        super(0, null);
    }
}
