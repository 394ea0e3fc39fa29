/*
 * Function1 adapter that casts its argument to AutotestTracer.CallFrame and returns the result of
 * AutotestTracer.mapCallFrame.
 */
package com.midelor.autotest.profile;

import kotlin.jvm.functions.Function1;


public final class CallFrameMapper implements Function1 {
    public CallFrameMapper() {
    }

    @Override 
    public final Object invoke(Object obj) {
        return AutotestTracer.mapCallFrame((AutotestTracer.CallFrame) obj);
    }
}
