/*
 * Keeps one process-wide map from string keys to MutableLiveData channels: with creates or fetches
 * a key's channel, and post wraps a value in a LiveDataEvent for that channel.
 */
package com.midelor.eventbus;

import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Objects;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;


public final class LiveDataBus {
    public static final ConcurrentHashMap busMap = new ConcurrentHashMap<>();

    public static MutableLiveData with(String key) {
        MutableLiveData liveData = new MutableLiveData();
        ConcurrentHashMap map = LiveDataBus.busMap;
        // putIfAbsent keeps the first channel stored, so concurrent callers with one key share it
        // and the new one is dropped.
        map.putIfAbsent(key, liveData);
        Object channel = map.get(key);
        Objects.requireNonNull(channel);
        return (MutableLiveData) channel;
    }

    public static void post(Object value, String key) {
        MutableLiveData bus = (MutableLiveData) busMap.get(key);
        // Keys never registered through with are ignored, so with must run before post.
        if (bus != null) {
            // The main thread calls setValue, and other threads call postValue.
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                bus.setValue(new LiveDataEvent<>(value, false, 2, null));
            } else {
                bus.postValue(new LiveDataEvent<>(value, false, 2, null));
            }
        }
    }
}
