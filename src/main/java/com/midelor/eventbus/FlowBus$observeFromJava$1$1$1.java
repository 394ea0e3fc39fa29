package com.midelor.eventbus;

import unnamed.nu1;
import unnamed.oy0;

final class FlowBus$observeFromJava$1$1$1<T> implements nu1 {
    @Override
    public final Object emit(Object value, oy0 continuation) {
        // Throwing null raises NullPointerException, so emit never returns a value.
        throw null;
    }
}
