package unnamed;

import android.content.DialogInterface;

/**
 * Dialog OnClickListener that cancels the dialog when clicked.
 */
public final class CancelOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
