package unnamed;

import android.content.Context;
import android.view.View;

public final class OverflowMenuPopup extends MenuPopupController {
    public final androidx.appcompat.widget.ActionMenuPresenter owner;

    public OverflowMenuPopup(androidx.appcompat.widget.ActionMenuPresenter owner, Context context, SubMenuModel menu, View anchor) {
        super(context, menu, anchor, false, 2130968613, 0);
        this.owner = owner;
        // When bit 32 is clear on the item's flags, the popup anchors to the overflow button, or the menu
        // view if there is none.
        if ((menu.item.flags & 32) != 32) {
            View v = owner.mOverflowButton;
            anchorView = (v == null) ? (View) owner.mMenuView : v;
        }
        PresenterCallback callback = (PresenterCallback) (presenterCallback = owner.mPopupPresenterCallback);

        MenuPopupView popup = this.popup;
        // The callback is set only if the base constructor has created the popup.
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    @Override
    public void dismiss() {
        owner.mActionButtonPopup = null;
        owner.mOpenSubMenuId = 0;
        super.dismiss();
    }
}
