/*
 * Callback that receives the simple class name of an activity when the monitor starts tracking a
 * different instance.
 */
package com.midelor.autotest.monitor;

public interface ActivityChangedListener {
    void onActivityChanged(String activityName);
}
