/*
 * Static pass-throughs to the API 23 Context and Resources methods that take a Theme or a service
 * Class, each returning the platform result unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;

/** API 23 calls. */
public final class PermissionUtils {
    /**
     * A private constructor, so the class is only a holder of static methods.
     */
    private PermissionUtils() {
    }

    public static int getColor(Resources resources, int id, Resources.Theme theme) {
        return resources.getColor(id, theme);
    }

    public static int getColor(int id, Context context) {
        return context.getColor(id);
    }

    public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
        return resources.getColorStateList(id, theme);
    }

    /**
     * Returns Object, so the caller casts to the service type.
     */
    public static Object getSystemService(Context context, Class serviceClass) {
        return context.getSystemService(serviceClass);
    }

    public static String getSystemServiceName(Context context, Class serviceClass) {
        return context.getSystemServiceName(serviceClass);
    }
}
