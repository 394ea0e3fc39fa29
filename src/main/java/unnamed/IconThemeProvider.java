package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * An icon theme (icon pack) as the theme preview and the icon cache use it; ThemeUtil is the one
 * implementation.
 */
public interface IconThemeProvider {
    /** Loads the theme package. */
    void setThemePackage(Context context, String packageName);

    IconColorAdapter getColorAdapter();

    /** The theme's drawable name for an app, or null. */
    String getDrawableName(ComponentName componentName);

    /** The app's own icon dressed in the theme (back, mask, upon). */
    Drawable getThemedIcon(Context context, BitmapDrawable drawable, String title);

    boolean isColorAdapterEnabled();

    /** A drawable of the theme by name, or null. */
    Drawable loadThemeDrawable(Context context, String drawableName, String themeName);
}
