package com.midelor.glide;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;

import unnamed.xq3;

public class ProgressManager {
    public static xq3 sharedListener;
    /**
     * Wrapped by Collections.synchronizedMap, so each single map call is synchronized.
     */
    public static final Map progressListeners
            = Collections.synchronizedMap(new HashMap<>());
    public static final ProgressDispatcher progressHolder = new ProgressDispatcher();
}
