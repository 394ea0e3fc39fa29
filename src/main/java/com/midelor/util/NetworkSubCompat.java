package com.midelor.util;

import android.content.Context;

import java.util.ArrayList;

/** Network change tracking: the listeners told of every change; release stops the tracking. */
public abstract class NetworkSubCompat {
    public final ArrayList<NetworkChangeListener> listeners = new ArrayList<>();

    public abstract void release(Context context);
}
