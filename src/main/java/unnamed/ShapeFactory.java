package unnamed;

import android.content.res.Resources;

import java.util.Objects;

/** Helpers for the icon shapes of AdaptiveIconShape. */
public final class ShapeFactory {
    /** The device's own adaptive icon mask. */
    public static final String defaultPath = Resources.getSystem().getString(
            Resources.getSystem().getIdentifier("config_icon_mask", "string", "android"));

    /** A circular corner of the given radius in the 100 by 100 box. */
    public static IntPair2 corner(int radius) {
        return new IntPair2(radius, 0);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
