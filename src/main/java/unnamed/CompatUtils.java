/*
 * Static pass-throughs to window, display cutout, accessibility and input method APIs; each
 * forwards its arguments to one platform call and returns that call's result, if any.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

public abstract class CompatUtils {
    /**
     * Returns the bounds from the window manager's current window metrics.
     */
    public static Rect getMaximumWindowBounds(WindowManager windowManager) {
        return windowManager.getCurrentWindowMetrics().getBounds();
    }

    public static CharSequence getStateDescription(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getStateDescription();
    }

    public static Insets getWaterfallInsets(DisplayCutout displayCutout) {
        return displayCutout.getWaterfallInsets();
    }

    public static void setDecorFitsWindows(Window window, boolean decorFitsSystemWindows) {
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // Fitting the decor clears only SYSTEM_UI_FLAG_LAYOUT_STABLE, and not fitting sets it;
        // other flags are kept.
        decorView.setSystemUiVisibility(decorFitsSystemWindows ? systemUiVisibility & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE : systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Both the legacy visibility flag above and the window's own fitting setting are updated,
        // the flag first.
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }

    public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        // Passes 0 as the start offset, so the given text is treated as beginning at the editor
        // text's first character.
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }

    public static void setStateDescription(AccessibilityNodeInfo accessibilityNodeInfo, CharSequence charSequence) {
        accessibilityNodeInfo.setStateDescription(charSequence);
    }
}
