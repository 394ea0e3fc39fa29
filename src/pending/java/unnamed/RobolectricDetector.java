/*
 * Holds Engine(29) only when the lower-cased build fingerprint is exactly "robolectric", otherwise
 * null.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public abstract class RobolectricDetector {

   public static final Engine robolectricOverride =
           "robolectric".equals(Build.FINGERPRINT.toLowerCase(Locale.ROOT)) ? new Engine(29) : null;

}
