package com.midelor.eventbus;

import java.util.concurrent.ConcurrentHashMap;

public final class FlowBus {

    /**
     * Always 0, and invokeSuspend in FlowBus$ObserveFromJavaCollectLambda reads it.
     */
    public static final int initialVersion;

    static {
        initialVersion = 0;
        // the event map is created but not kept
        new ConcurrentHashMap<>();
    }

    public interface JavaCallback<T> {}
}
