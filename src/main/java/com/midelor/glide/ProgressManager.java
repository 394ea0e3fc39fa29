package com.midelor.glide;

import j$.util.DesugarCollections;

import java.util.HashMap;
import java.util.Map;

import unnamed.xq3;

public class ProgressManager {
    public static xq3 sharedListener;
    /**
     * Wrapped by DesugarCollections.synchronizedMap, so each single map call is synchronized.
     */
    public static final Map progressListeners
            = DesugarCollections.synchronizedMap(new HashMap<>());
    public static final ProgressDispatcher progressHolder = new ProgressDispatcher();
}
