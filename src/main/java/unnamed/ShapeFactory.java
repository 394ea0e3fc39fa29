package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.util.Objects;

/** Helpers for the icon shapes of AdaptiveIconShape. */
public final class ShapeFactory {
    /** The device's own adaptive icon mask. */
    public static final String defaultPath = Resources.getSystem().getString(
            Resources.getSystem().getIdentifier("config_icon_mask", "string", "android"));

    /** The shape icons are drawn with now; null until init. */
    public static AdaptiveIconShape shape;

    /** Takes the chosen shape from the settings once. */
    public static void init(Context context) {
        if (shape == null) {
            reload(context);
        }
    }

    /** Takes the chosen shape from the settings again, after they changed. */
    public static void reload(Context context) {
        shape = IconUtils.getCurrentIconShape(context);
    }

    public static void setShape(AdaptiveIconShape iconShape) {
        shape = iconShape;
    }

    /** A circular corner of the given radius in the 100 by 100 box. */
    public static ShapeCorner corner(int radius) {
        return new ShapeCorner(radius, 0);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
