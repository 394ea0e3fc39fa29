/*
 * Sets a view's accessibility heading level. API 28 uses the inherited ViewLayoutCompat code;
 * other levels go through ViewCompatApi while that call is supported.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public class SafeViewCompat extends ViewLayoutCompat {
    public static boolean supported = true;

    public SafeViewCompat(int i) {
        super(i);
    }

    @Override
    public void setAccessibilityHeadingLevel(View view, int i) {
        if (Build.VERSION.SDK_INT == 28) {
            super.setAccessibilityHeadingLevel(view, i);
        } else if (supported) {
            try {
                ViewCompatApi.setAccessibilityHeadingLevel(view, i);
            } catch (NoSuchMethodError unused) {
                // Static, so after one NoSuchMethodError later calls on any instance skip the
                // call.
                supported = false;
            }
        }
    }
}
