/*
 * Sheet callback that ignores slide offsets and cancels its SheetDialog when the reported state is
 * 5.
 */
package unnamed;

import android.view.View;

public final class BottomSheetCloseCallback extends SheetCallback {
    public final SheetDialog sheet;

    public BottomSheetCloseCallback(SheetDialog sheetDialog) {
        this.sheet = sheetDialog;
    }

    @Override
    public final void onSlide(View view, float f) {
    }

    @Override
    public final void onStateChanged(View view, int i) {
        if (i == 5) {
            this.sheet.cancel();
        }
    }
}
