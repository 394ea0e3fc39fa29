package unnamed;

import androidx.fragment.app.DialogFragment;

/** Base of the widget pickers that the home screen shows as dialogs. */
public class BaseDialogFragment extends DialogFragment {
}
