/*
 * Wraps a platform DisplayCutout in an immutable holder whose equality, hash and text form all
 * delegate to the wrapped cutout.
 */
package unnamed;

import android.view.DisplayCutout;

public final class DisplayCutoutCompat {

    public final DisplayCutout displayCutout;

    public DisplayCutoutCompat(DisplayCutout displayCutout) {
        this.displayCutout = displayCutout;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DisplayCutoutCompat.class != obj.getClass()) {
            return false;
        }
        // The wrapped cutout must be non-null here and in hashCode, or a NullPointerException is
        // thrown.
        return displayCutout.equals(((DisplayCutoutCompat) obj).displayCutout);
    }

    @Override
    public int hashCode() {
        return displayCutout.hashCode();
    }

    @Override
    public String toString() {
        return "DisplayCutoutCompat{" + displayCutout + "}";
    }
}
