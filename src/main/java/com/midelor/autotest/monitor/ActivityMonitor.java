/*
 * Tracks the current activity through a weak reference and passes its simple class name to
 * ActivityChangedListeners whenever a different instance becomes current.
 */
package com.midelor.autotest.monitor;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.CollectionUtilsKt;

public final class ActivityMonitor {
    /**
     * Weak so the monitor does not keep a finished activity in memory; updateActivity compares its
     * target by identity, not equals.
     */
    public WeakReference activityRef;
    public WeakReference observerRef;

    public static final class Companion {
    }

    public static final void updateActivity(ActivityMonitor activityMonitor, Activity activity) {
        WeakReference weakReference = activityMonitor.activityRef;
        // An absent or cleared reference reads as null, so any non-null activity then counts as a
        // change.
        if ((weakReference == null ? null : (Activity) weakReference.get()) == activity) {
            return;
        }
        activityMonitor.activityRef = new WeakReference(activity);
        final String simpleName = activity.getClass().getSimpleName();
        final List list = CollectionUtilsKt.toList(null);
        // Listeners get the activity's simple name.
        new Runnable() {
            @Override
            public void run() {
                for (Object listener : list) ((ActivityChangedListener) listener).onActivityChanged(simpleName);
            }
        };
        throw null;
    }
}
