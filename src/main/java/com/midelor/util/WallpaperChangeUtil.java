/*
 * Keeps a process-wide set of weakly held listeners and notifies them when the system broadcasts a
 * wallpaper change. The first addListener with a non-null context creates a main-looper handler
 * and registers a single receiver on the application context; once that receiver field is set,
 * later calls only add to the set. On each broadcast the receiver posts every still-reachable
 * listener's callback to the main thread. Reads and writes of the set synchronize on the set
 * itself, and before Android 13 both first registration and each broadcast also queue work on
 * ThreadPoolUtils.
 */
package com.midelor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;


import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.AndroidCompat;
import unnamed.AppConfigTask;
import unnamed.ContentLoadTask;

public class WallpaperChangeUtil {

    public static Handler handler;
    /**
     * WeakReference does not override equals, so adding the same listener twice stores two
     * entries, and entries whose listener was collected stay in the set and are skipped at
     * dispatch.
     */
    public static final HashSet<WeakReference<WallpaperChangeListener>> listeners = new HashSet<>();
    public static WallpaperChangeReceiver wallpaperChangeReceiver;

    public static void addListener(Context context, WallpaperChangeListener listener) {
        if (context != null) {
            if (wallpaperChangeReceiver == null) {
                handler = new Handler(Looper.getMainLooper());
                wallpaperChangeReceiver = new WallpaperChangeReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
                try {
                    // A registration failure is swallowed; because the receiver field is already
                    // assigned, no later call retries it.
                    AndroidCompat.registerReceiverCompat(
                            context.getApplicationContext(),
                            wallpaperChangeReceiver,
                            intentFilter,
                            null,
                            Context.RECEIVER_EXPORTED);
                } catch (Throwable ignored) {
                }
                if (!Utilities.isAndroid13OrLater) {
                    ThreadPoolUtils.executeTask(new AppConfigTask(context, 4));
                }
            }
            // A null listener is accepted here and simply never fires, since its reference always
            // reads null.
            synchronized (listeners) {
                listeners.add(new WeakReference<>(listener));
            }
        }
    }

    public interface WallpaperChangeListener {
        void onWallpaperChange();
    }

    public static class WallpaperChangeReceiver extends BroadcastReceiver {

        public static final int ACTION_PLACEHOLDER = 0;

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (!Utilities.isAndroid13OrLater) {
                ThreadPoolUtils.executeTask(new WallpaperChangeRunnable(context));
            }
            synchronized (listeners) {
                for (WeakReference<WallpaperChangeListener> listenerRef : listeners) {
                    WallpaperChangeListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.toString();
                        intent.getAction();
                        // handler is always set before the receiver is registered, so it is
                        // non-null here; callbacks run later on the main thread, after the lock is
                        // released.
                        handler.post(() -> listener.onWallpaperChange());
                    }
                }
            }
        }
    }

    /**
     * Removes only the first entry whose referent is the same object, so a listener added twice
     * needs two calls; removing through the set is allowed because the loop breaks at once, before
     * the iterator advances again.
     */
    public static void removeListener(WallpaperChangeListener listener) {
        synchronized (listeners) {
            Iterator<WeakReference<WallpaperChangeListener>> it = listeners.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                WeakReference<WallpaperChangeListener> listenerRef = it.next();
                if (listenerRef.get() == listener) {
                    listeners.remove(listenerRef);
                    break;
                }
            }
        }
    }
}
