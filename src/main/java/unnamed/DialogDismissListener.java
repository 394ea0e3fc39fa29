/*
 * Dismisses the wrapped dialog when a view is clicked; the kind value is stored, but kind 0 and
 * every other value take the same dismiss path.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final int kind;

    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
