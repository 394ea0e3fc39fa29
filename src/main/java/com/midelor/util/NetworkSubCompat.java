package com.midelor.util;

import android.content.Context;

import java.util.ArrayList;

/**
 * Base of the network watcher that NetworkUtil holds: its listeners, and release to stop watching.
 */
public abstract class NetworkSubCompat {
    public final ArrayList<NetworkChangeListener> listeners = new ArrayList<>();

    public abstract void release(Context context);
}
