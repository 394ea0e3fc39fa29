package unnamed;

import android.content.Context;
import android.view.View;

public final class OverflowMenuPopup extends MenuPopupController {
    public final androidx.appcompat.widget.b owner;

    public OverflowMenuPopup(androidx.appcompat.widget.b owner, Context context, SubMenuModel menu, View anchor) {
        super(context, menu, anchor, false, 2130968613, 0);
        this.owner = owner;
        // When bit 32 is clear on the item's flags, the popup anchors to owner.j, or owner.h if j
        // is null.
        if ((menu.item.flags & 32) != 32) {
            View v = owner.j;
            anchorView = (v == null) ? (View) owner.h : v;
        }
        PresenterCallback callback = (PresenterCallback) (presenterCallback = owner.x);

        MenuPopupView popup = this.popup;
        // The callback is set only if the base constructor has created the popup.
        if (popup != null) {
            popup.setCallback(callback);
        }
    }

    @Override
    public void dismiss() {
        owner.u = null;
        owner.y = 0;
        super.dismiss();
    }
}
