// Stand-in for the outside library class com.zx.LB (not served by Maven Central), which
// SettingsActivity.onCreate hands the activity to before anything else. It does nothing here.
package com.zx;

import android.app.Activity;

public final class LB {
    public static void ll(Activity activity) {
    }
}
