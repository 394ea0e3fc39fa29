/*
 * Stores the Activity and Navigator passed at construction. The config argument is not kept, and
 * controller starts null.
 */
package unnamed;

import android.app.Activity;

public final class ActivityHelper {
    public final Activity activity;
    public final Navigator navigator;
    public DialogHolder controller;

    public ActivityHelper(final Activity activity, final HelperConfig config, final Navigator navigator) {
        this.activity = activity;
        this.navigator = navigator;
    }
}
