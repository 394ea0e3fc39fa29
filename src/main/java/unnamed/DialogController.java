package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The parts of a {@link LoadingDialog} its callers reach: the view that holds the list or the
 * custom content, the message view (null until the dialog is created) and a message that replaces
 * the dialog's message when it is created.
 */
public final class DialogController {
    public View contentView;
    public TextView messageView;
    public CharSequence message;
}
