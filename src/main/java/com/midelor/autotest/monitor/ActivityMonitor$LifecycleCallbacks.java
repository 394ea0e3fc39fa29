/*
 * Application lifecycle hook that passes each started or resumed activity to
 * ActivityMonitor.updateActivity, which keeps the monitor's current-activity reference in step
 * with the foreground activity. Created, save-state and stopped events are ignored.
 */
package com.midelor.autotest.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ActivityMonitor$LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        throw null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        throw null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        // A resumed activity was usually reported already by onActivityStarted; updateActivity
        // returns early when its stored reference holds the same instance, so listeners hear of
        // the change once.
        ActivityMonitor.updateActivity(null, activity);
        // Held weakly so that keeping the resumed activity here does not stop it from being
        // garbage collected.
        WeakReference weakReference = new WeakReference(activity);
        throw null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        ActivityMonitor.updateActivity(null, activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }
}
