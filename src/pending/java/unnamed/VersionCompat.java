/*
 * Answers platform version questions from Build.VERSION. isAtLeastVanillaIceCream is true at API
 * level 35 or above, or at level 34 when the codename is a preview one sorting at or after
 * VanillaIceCream. The static initializer sets BASE_FLAG to 0 and, on level 30 or above, calls
 * ScreenMetrics.extensionVersion with several values, discarding the results.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public abstract class VersionCompat {

    public static final int BASE_FLAG;

    static {
        BASE_FLAG = 0;

        if (Build.VERSION.SDK_INT >= 30) {
            ScreenMetrics.extensionVersion(30);
        }

        if (Build.VERSION.SDK_INT >= 30) {
            ScreenMetrics.extensionVersion(31);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            ScreenMetrics.extensionVersion(33);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            ScreenMetrics.extensionVersion(1000000);
        }
    }

    public static final boolean isCodenameAtLeast(String code) {
        String currentCode = Build.VERSION.CODENAME;
        currentCode.getClass();

        // Release builds report the codename REL, so they never count as a later preview.
        if(!"REL".equals(currentCode)) {

            Locale locale = Locale.ROOT;

            // Locale.ROOT keeps case mapping independent of the device locale; the comparison is
            // lexicographic, so UpsideDownCake sorts before VanillaIceCream.
            String currentUp = currentCode.toUpperCase(locale);
            currentUp.getClass();

            String testUp = code.toUpperCase(locale);
            testUp.getClass();

            if (currentUp.compareTo(testUp) >= 0) return true;
        }
        return false;
    }

    public static final boolean isAtLeastVanillaIceCream() {
        if(Build.VERSION.SDK_INT >= 35) return true;

        if(Build.VERSION.SDK_INT >= 34) {

            String code = Build.VERSION.CODENAME;
            code.getClass();

            if(isCodenameAtLeast("VanillaIceCream")) return true;

        }
        return false;
    }
}
