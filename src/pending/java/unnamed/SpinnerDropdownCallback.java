/*
 * Popup forwarder for a spinner that returns its spinner popup as the helper. When forwarding
 * starts, it calls f.m with the spinner's text direction and alignment unless the internal popup's
 * a() returns true, and it always reports the attempt as accepted.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatSpinner;

public final class SpinnerDropdownCallback extends PopupForwarder {
    public final AppCompatSpinner spinner;
    public final SpinnerPopup popupHelper;

    public SpinnerDropdownCallback(AppCompatSpinner spinner, AppCompatSpinner view, SpinnerPopup spinnerPopup) {
        super(view);
        this.spinner = spinner;
        this.popupHelper = spinnerPopup;
    }

    @Override
    public final ShowablePopup getHelper() {
        return this.popupHelper;
    }

    @Override
    public final boolean onForwardingAttempt() {
        AppCompatSpinner spinner = this.spinner;
        if (!spinner.getInternalPopup().a()) {
            spinner.f.m(spinner.getTextDirection(), spinner.getTextAlignment());
        }
        return true;
    }
}
