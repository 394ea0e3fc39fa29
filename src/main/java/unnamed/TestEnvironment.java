/*
 * Detects at class load whether the lowercased build fingerprint equals "robolectric".
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public abstract class TestEnvironment {


  public static final boolean isRobolectric = Build.FINGERPRINT.toLowerCase(Locale.ROOT).equals("robolectric");


}
