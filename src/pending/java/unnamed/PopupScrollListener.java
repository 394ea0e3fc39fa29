/*
 * Scroll listener for a ListPopupWindow's list that, when the user starts a touch scroll, runs the
 * popup's PopupRunnable at once instead of leaving it to its posted run.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {

    public final ListPopupWindow popup;

    public PopupScrollListener(ListPopupWindow listPopupWindow) {
        this.popup = listPopupWindow;
    }

    /**
     * Scroll position changes are ignored; only state changes matter.
     */
    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        ListPopupWindow listPopupWindow = popup;
        PopupRunnable popupRunnable = listPopupWindow.r;
        PopupWindow popupWindow = listPopupWindow.z;
        // 1 is SCROLL_STATE_TOUCH_SCROLL; idle and fling states do nothing.
        if (i == 1) {
            // Input method mode 2 is INPUT_METHOD_NOT_NEEDED, in which case the runnable is left
            // alone.
            if (popupWindow.getInputMethodMode() == 2) {
                return;
            }
            if (popupWindow.getContentView() != null) {
                // Cancels any pending post on v before running the runnable directly, so it does
                // not run again later from that post.
                listPopupWindow.v.removeCallbacks(popupRunnable);
                popupRunnable.run();
            }
        }
    }

}
