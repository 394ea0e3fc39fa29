/*
 * A generic FlowCollector whose emit throws for every value instead of returning a result.
 */
package com.midelor.eventbus;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

final class FlowBus$ObserveFromJavaCollector<T> implements FlowCollector {
    @Override
    public final Object emit(Object value, Continuation continuation) {
        throw null;
    }
}
