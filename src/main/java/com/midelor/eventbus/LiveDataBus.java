package com.midelor.eventbus;

import android.os.Looper;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Objects;

import unnamed.h33;
import unnamed.kj3;
import unnamed.nk2;

public final class LiveDataBus {
    public static final ConcurrentHashMap busMap = new ConcurrentHashMap<>();

    public static h33 with(String key) {
        // A new kj3 is built on every call but stored only when the key is absent.
        kj3 liveData = new kj3();
        ConcurrentHashMap map = LiveDataBus.busMap;
        // Using putIfAbsent then get gives every caller the same channel for a key.
        map.putIfAbsent(key, liveData);
        Object channel = map.get(key);
        Objects.requireNonNull(channel);
        return (h33) channel;
    }

    public static void post(Object value, String key) {
        // A key that was never passed to with is ignored, and the value is dropped.
        h33 bus = (kj3) busMap.get(key);
        if (bus != null) {
            // The main thread calls k, and other threads call i.
            if (nk2.n(Looper.myLooper(), Looper.getMainLooper())) {
                bus.k(new LiveDataEvent<>(value, false, 2, null));
            } else {
                bus.i(new LiveDataEvent<>(value, false, 2, null));
            }
        }
    }
}
