package unnamed;

import android.view.DisplayCutout;

/**
 * Equality, hash and text all come from the wrapped cutout. A null cutout makes equals and
 * hashCode throw.
 */
public final class DisplayCutoutCompat {

    public final DisplayCutout a;

    public DisplayCutoutCompat(DisplayCutout displayCutout) {
        this.a = displayCutout;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DisplayCutoutCompat.class != obj.getClass()) {
            return false;
        }
        return a.equals(((DisplayCutoutCompat) obj).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return "DisplayCutoutCompat{" + a + "}";
    }
}
