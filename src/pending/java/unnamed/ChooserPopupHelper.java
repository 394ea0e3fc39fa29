/*
 * Popup forwarding helper tied to an ActivityChooserView. The popup is the view's list popup
 * window, canShowPopup decides whether forwarding may show it, and showPopup calls the view's a()
 * and reports true.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.appcompat.widget.ActivityChooserView;

import java.util.Objects;

public final class ChooserPopupHelper extends PopupForwardingListener {
    public final ActivityChooserView chooserView;

    public ChooserPopupHelper(ActivityChooserView activityChooserView, FrameLayout frameLayout) {
        super(frameLayout);
        this.chooserView = activityChooserView;
    }

    @Override
    public final ShowablePopup getPopupWindow() {
        return this.chooserView.getListPopupWindow();
    }

    @Override
    public final boolean canShowPopup() {
        ActivityChooserView activityChooserView = this.chooserView;
        // Returns true when b() is true or k is false. Otherwise a must be non-null (else
        // NullPointerException), a message is logged and false is returned.
        if (activityChooserView.b() || !activityChooserView.k) {
            return true;
        }
        Objects.requireNonNull(activityChooserView.a);
        StateCheck.log("No data model. Did you call #setDataModel?");
        return false;
    }

    @Override
    public final boolean showPopup() {
        this.chooserView.a();
        return true;
    }
}
