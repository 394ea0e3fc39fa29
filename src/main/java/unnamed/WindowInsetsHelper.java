/*
 * Lets the view consume the system-window insets held in rect and writes what remains back into
 * rect; rect2 receives the view's local insets.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static void computeSystemInsets(View view,
                                           Rect rect,
                                           Rect rect2) {
        Insets systemWindowInsets = view.computeSystemWindowInsets(new WindowInsets.Builder()
                        .setSystemWindowInsets(Insets.of(rect)).build(),
                rect2).getSystemWindowInsets();
        // rect is overwritten in place, so any caller that still needs the original insets must
        // copy them first.
        rect.set(systemWindowInsets.left,
                systemWindowInsets.top,
                systemWindowInsets.right,
                systemWindowInsets.bottom);
    }
}
