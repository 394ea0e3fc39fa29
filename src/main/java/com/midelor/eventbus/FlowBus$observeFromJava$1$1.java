package com.midelor.eventbus;

import unnamed.d61;
import unnamed.he5;
import unnamed.m02;
import unnamed.oy0;
import unnamed.yu6;

@d61(c = "com.midelor.eventbus.FlowBus$observeFromJava$1$1", f = "FlowBus.kt", l = 55, m = "invokeSuspend", v = 1)
final class FlowBus$observeFromJava$1$1 extends he5 implements m02 {
    @Override
    public final oy0 create(Object value, oy0 continuation) {
        // create and invoke both throw NullPointerException on every call.
        throw null;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result passes through yu6.v0 before initialVersion, which is always 0, is read.
        yu6.v0(result);
        int version = FlowBus.initialVersion;
        throw null;
    }

    protected FlowBus$observeFromJava$1$1() {
        super(0, null);
    }
}
