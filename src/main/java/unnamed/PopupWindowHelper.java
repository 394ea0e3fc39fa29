package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowHelper {
    /**
     * Forwards to PopupWindow.getMaxAvailableHeight(anchor, yOffset, ignoreBottomDecorations).
     */
    public static int getPopupMaxAvailableHeight(PopupWindow popupWindow, View view, int i, boolean z) {
        return popupWindow.getMaxAvailableHeight(view, i, z);
    }
}
