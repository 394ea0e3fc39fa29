/*
 * Runnable that acts on a ListPopupWindow. Variant 0 hides the drop-down list's selection and
 * requests a layout. Other variants show the popup again when the list holds more items than it
 * has children.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupRunnable implements Runnable {
    public final ListPopupWindow window;
    public final int variant;

    public PopupRunnable(ListPopupWindow listPopupWindow, int i) {
        this.variant = i;
        this.window = listPopupWindow;
    }

    @Override
    public final void run() {
        switch(variant) {
        case 0:
            DropDownList dropDownListView = this.window.mDropDownList;
            if (dropDownListView != null) {
               dropDownListView.setListSelectionHidden(true);
               dropDownListView.requestLayout();
             }
            return;
        default:
           View view = this.window.mDropDownList;
           if (view != null && view.isAttachedToWindow()) {
              int count = this.window.mDropDownList.getCount();
              // The popup is shown again only if the item count exceeds the child views and the
              // child count is within mListItemExpandMaximum. For example, 20 items, 5 children
              // and a maximum of 10 shows it again.
              if (count > this.window.mDropDownList.getChildCount() && this.window.mDropDownList.getChildCount() <= this.window.mListItemExpandMaximum) {
                 // Mode 2 is PopupWindow's INPUT_METHOD_NOT_NEEDED, set before show so the new
                 // showing uses it.
                 this.window.mPopup.setInputMethodMode(2);
                 this.window.show();
              }
           }
           return;
        }
    }
}
