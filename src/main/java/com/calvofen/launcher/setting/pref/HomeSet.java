/*
 * Empty Activity subclass with no behaviour beyond the platform Activity.
 */
package com.calvofen.launcher.setting.pref;

import android.app.Activity;

public class HomeSet extends Activity {
}
