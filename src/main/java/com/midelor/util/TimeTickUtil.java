/*
 * Delivers system clock broadcasts to registered listeners on the main thread. The first
 * addTimeListener call creates a main-looper handler and registers one TimeChangeReceiver on the
 * application context. Later calls only add to the shared listeners list, which holds weak
 * references and is guarded by synchronizing on itself. On each broadcast the receiver copies that
 * list, skips collected references and posts onDateChange or onTimeChange through the handler,
 * while removeTimeListener prunes entries.
 */
package com.midelor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;


import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.CollectionUtilsKt;
import unnamed.PredicateAdapter;
import androidx.core.content.ContextCompat;
import unnamed.SharedLogger;
import unnamed.LoggerHolder;
import unnamed.ListenerRefMatcher;

public final class TimeTickUtil {
    public static Handler handler;

    public interface TimeChangeListener {
        void onTimeChange();
        void onDateChange();
        void onTimeTick();
        void removeSecondUpdate();

        final class DefaultImpls {}
    }

    /**
     * Date changes go to onDateChange; time-set and time zone changes both go to onTimeChange, the
     * only two callbacks this receiver invokes.
     */
    public static final class TimeChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            
            java.util.List<WeakReference<TimeChangeListener>> snapshot;
            // The copy is taken under the lock so the loop below never holds it, and adds or
            // removes made during dispatch don't disturb the iteration.
            synchronized (listeners) {
                snapshot = (java.util.List<WeakReference<TimeChangeListener>>) CollectionUtilsKt.toList(listeners);
            }
            for (WeakReference<TimeChangeListener> weakReference : snapshot) {
                TimeChangeListener l = weakReference.get();
                if (l != null) {
                    SharedLogger logger = LoggerHolder.logger;
                    logger.tag("TimeTickUtil");
                    logger.debug("onReceive: " + l + " action=" + intent.getAction());
                    if (TextUtils.equals(action, "android.intent.action.DATE_CHANGED")) {
                        Handler h = handler;
                        // Posting rather than calling directly runs the callback on the main
                        // looper, whatever thread delivered the broadcast; nothing is posted while
                        // handler is null.
                        if (h != null) h.post(l::onDateChange);
                    } else {
                        Handler h = handler;
                        if (h != null) h.post(l::onTimeChange);
                    }
                }
            }
        }
    }

    public static final ArrayList<WeakReference<TimeChangeListener>> listeners = new ArrayList<>();
    public static TimeChangeReceiver timeChangeReceiver;

    public static final void addTimeListener(Context context, TimeChangeListener listener) {
        if (context == null) return;

        // Setup happens once: timeChangeReceiver is assigned before registering, so later calls
        // skip this block whatever registration did, and an exception from registering is
        // swallowed.
        if (timeChangeReceiver == null) {
            handler = new Handler(Looper.getMainLooper());
            if (timeChangeReceiver == null) {
                // The application context is used so the registration is not tied to the lifetime
                // of the caller's context.
                Context applicationContext = context.getApplicationContext();
                applicationContext.getClass();

                timeChangeReceiver = new TimeChangeReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.TIME_SET");
                filter.addAction("android.intent.action.DATE_CHANGED");
                filter.addAction("android.intent.action.TIMEZONE_CHANGED");

                try {
                    ContextCompat.registerReceiver(applicationContext, timeChangeReceiver, filter, null, null, ContextCompat.RECEIVER_EXPORTED);
                } catch (Exception ignored) {}
            }
        }

        SharedLogger logger = LoggerHolder.logger;
        logger.tag("TimeTickUtil");
        logger.debug("addTimeListener: %s", listener);

        synchronized (listeners) {
            // Entries selected by the ListenerRefMatcher predicate are removed before a fresh
            // WeakReference is appended, both under the list lock.
            ListenerRefMatcher wp = new ListenerRefMatcher(listener, 1);
            listeners.removeIf(new PredicateAdapter(3, wp));
            listeners.add(new WeakReference<>(listener));
        }
    }

    public static final void removeTimeListener(TimeChangeListener listener) {
        SharedLogger logger = LoggerHolder.logger;
        logger.tag("TimeTickUtil");
        logger.debug("removeTimeListener: listener=" + listener);

        synchronized (listeners) {
            ListenerRefMatcher wp = new ListenerRefMatcher(listener, 0);
            listeners.removeIf(new PredicateAdapter(1, wp));
            // Then every reference whose listener has been collected.
            listeners.removeIf(ref -> ref.get() == null);
        }
    }
}
