/*
 * Provides static pass-throughs to androidx ViewCompat, each returning whatever ViewCompat
 * returns. The private constructor keeps the class from being instantiated.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** View compatibility calls (androidx.core ViewCompat). */
public final class ViewCompatCache {
    private ViewCompatCache() {
    }

    public static void setBackgroundTintList(View view, ColorStateList tint) {
        ViewCompat.setBackgroundTintList(view, tint);
    }

    public static WindowInsetsCompat getRootInsets(View view) {
        // ViewCompat returns null here while the view is not attached to a window.
        return ViewCompat.getRootWindowInsets(view);
    }

    public static WindowInsetsControllerCompat getInsetsController(View view) {
        return ViewCompat.getWindowInsetsController(view);
    }

    public static ContentInfoCompat performReceiveContent(View view, ContentInfoCompat payload) {
        // The result is the part of the payload that no receiver consumed, or null if everything
        // was consumed.
        return ViewCompat.performReceiveContent(view, payload);
    }
}
