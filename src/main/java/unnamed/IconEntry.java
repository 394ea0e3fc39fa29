package unnamed;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * An app icon of the theme preview: the app, its label (the title the theme dresses the icon
 * with), its plain icon and the icon drawn in the theme.
 */
public final class IconEntry {
    public ComponentName componentName;
    public String themeName;
    public Bitmap bitmap;
    public Drawable drawable;
}
