/*
 * Chooses one helper implementation by SDK level when the class loads and routes the three static
 * setters through it. The choice lasts until something reassigns impl, since that field is public
 * and not final.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class TransitionViewUtils {
    public static ThreadPool impl;
    public static final ViewPropertyAccessor TRANSLATION_ALPHA;
    public static final ViewPropertyAccessor CLIP_BOUNDS;

    static {
        // Checks run from the newest level down, so the first match wins: 29 and up, then 23 to
        // 28, then 22, then the base ThreadPool for anything older; each is built with 12.
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new ViewCompatApi29(12);
        } else if (Build.VERSION.SDK_INT >= 23) {
            impl = new SafeViewCompat(12);
        } else if (Build.VERSION.SDK_INT >= 22) {
            impl = new ViewLayoutCompat(12);
        } else {
            impl = new ThreadPool(12);
        }

        // Property accessors created once, each with its value type and property name.
        TRANSLATION_ALPHA = new ViewPropertyAccessor(Float.class, "translationAlpha", 9);
        CLIP_BOUNDS = new ViewPropertyAccessor(Rect.class, "clipBounds", 10);
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static void setTranslationAlpha(View view, float alpha) {
        impl.setTranslationAlpha(view, alpha);
    }

    public static void setLayerType(View view, int layerType) {
        impl.setLayerType(view, layerType);
    }
}
