package com.midelor.autotest.monitor;

import android.app.Activity;

/**
 * Receives the activity object itself; ActivityChangedListener gets only a name.
 */
public interface ActivityResumedListener {
    void onActivityResumed(Activity activity);
}
